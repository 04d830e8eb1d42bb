package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener


class SearchLoadMoreListener(
    private val activity: SearchNewsActivity
) : OnLoadMoreListener {
    /**
     * Load-more passes true; the pull-to-refresh path passes false instead.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.newsVm.loadNextSearchPage(true)
    }
}
