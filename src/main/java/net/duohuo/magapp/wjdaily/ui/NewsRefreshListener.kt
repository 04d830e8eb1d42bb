package net.duohuo.magapp.wjdaily.ui

import refreshlayout.RefreshLayout
import refreshlistener.LoadListener

class NewsRefreshListener(
    private val activity: NewsDetailActivity
) : LoadListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Items are cleared before loading, so the loaded comments replace the old list.
        activity.adapter.items.clear()
        activity.commentVm.loadData(true)
    }
}
