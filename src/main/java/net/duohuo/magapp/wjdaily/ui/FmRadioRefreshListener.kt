package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener


class FmRadioRefreshListener(
    private val activity: FmRadioDetailActivity
) : OnRefreshListener {
    /**
     * As in the other load-more listeners, loadData receives true.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.fmRadioVm.refresh(true)
    }
}
