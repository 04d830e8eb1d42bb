package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener


class GoodCircleLoadListener(private val activity: GoodCircleListActivity) : OnRefreshListener {

    /**
     * The adapter's loadMore runs before circles are requested with reload set to true.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.baseAdapter.clearItems()
        activity.circleVm.refreshGoodCircleList(true)
    }
}
