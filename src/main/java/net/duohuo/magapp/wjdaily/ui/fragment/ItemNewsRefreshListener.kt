package net.duohuo.magapp.wjdaily.ui.fragment

import layout.RefreshLayout
import listener.LoadListener

class ItemNewsRefreshListener(private val fragment: ItemNewsFragment) : LoadListener {
    override fun onRefresh(it: RefreshLayout) {
        // Without an itemId argument, a refresh loads nothing.
        fragment.arguments?.getString("itemId")?.let {
            fragment.newsVm.loadNews(it, true)
        }
    }
}
