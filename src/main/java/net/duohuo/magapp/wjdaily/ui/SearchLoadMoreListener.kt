package net.duohuo.magapp.wjdaily.ui

import refreshlayout.RefreshLayout
import refreshlistener.LoadListener

class SearchLoadMoreListener(
    private val activity: SearchNewsActivity
) : LoadListener {
    /**
     * Load-more passes true; the pull-to-refresh path passes false instead.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.newsVm.loadData(true)
    }
}
