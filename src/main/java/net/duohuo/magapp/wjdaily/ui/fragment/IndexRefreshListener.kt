package net.duohuo.magapp.wjdaily.ui.fragment

import layout.RefreshLayout
import listener.LoadListener

class IndexRefreshListener(private val fragment: IndexFragment) : LoadListener {
    override fun onRefresh(it: RefreshLayout) {
        // A pull-to-refresh reloads page 1, not the page last loaded.
        fragment.newsVm.loadPage(1)
    }

}
