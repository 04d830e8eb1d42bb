package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener


class GoodCircleLoadListener(private val activity: GoodCircleListActivity) : OnRefreshListener {

    /**
     * The adapter is emptied (clearItems) before page 1 of the circles is requested again.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.baseAdapter.clearItems()
        activity.circleVm.refreshGoodCircleList(true)
    }
}
