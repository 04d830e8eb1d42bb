/*
 * On pull-to-refresh, clears the fragment's news list and reloads the category named by its
 * "itemId" argument; without that argument, nothing happens.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class WjNoNewsRefreshListener(private val fragment: WjNoNewsFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val itemId = fragment.arguments?.getString("itemId")
        if (itemId != null) {
            // The list must be cleared first because the fragment's newsList observer adds results
            // to what is already there.
            fragment.adapter.newsList.clear()
            fragment.adapter.notifyDataSetChanged()
            fragment.newsVm.refreshNewsByItemId(itemId, false)
        }
    }
}
