package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener


class SearchLoadMoreListener(
    private val activity: SearchNewsActivity
) : OnLoadMoreListener {
    /**
     * Load-more asks for the next page; the pull-to-refresh path reloads page 1.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.newsVm.loadNextSearchPage(false)
    }
}
