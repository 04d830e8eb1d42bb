/*
 * Pull-to-refresh handler for IndexFragment that reloads the news index from page 1 through
 * newsVm.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class IndexRefreshListener(private val fragment: IndexFragment) : OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        fragment.newsVm.loadNewsIndexPage(1)
    }

}
