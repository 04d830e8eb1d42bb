/*
 * Handles pull-to-refresh on the attention list by clearing the adapter's items first, then asking
 * the view model to reload with true.
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class AttentionRefreshListener(private val activity: AttentionListActivity) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.indexAdapter.clearItems()
        activity.attentionVm.refresh(true)
    }
}
