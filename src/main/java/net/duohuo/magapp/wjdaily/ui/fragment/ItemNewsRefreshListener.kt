/*
 * Pull-to-refresh handler for ItemNewsFragment that reloads news for its "itemId" argument,
 * passing true. With no arguments or no such key, nothing loads.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ItemNewsRefreshListener(private val fragment: ItemNewsFragment) : OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        fragment.arguments?.getString("itemId")?.let {
            fragment.newsVm.refreshNewsByItemId(it, true)
        }
    }
}
