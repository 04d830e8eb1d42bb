package net.duohuo.magapp.wjdaily.ui

import refresh.RefreshLayout
import listener.LoadListener

class GoodCircleLoadListener(private val activity: GoodCircleListActivity) : LoadListener {

    /**
     * The adapter's loadMore runs before circles are requested with reload set to true.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.baseAdapter.loadMore()
        activity.circleVm.loadCircles(reload = true)
    }
}
