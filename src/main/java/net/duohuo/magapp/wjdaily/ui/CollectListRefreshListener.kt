/*
 * On pull-to-refresh, empties the collect list and then asks the view model to reload from the
 * start.
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CollectListRefreshListener(val activity: CollectListActivity) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        with(activity) {
            // The adapter is cleared and notified before the reload, so stale rows never sit
            // beside fresh ones.
            indexAdapter.items.clear()
            indexAdapter.notifyDataSetChanged()
            newsVm.loadNextCollectPage(true)
        }
    }

}
