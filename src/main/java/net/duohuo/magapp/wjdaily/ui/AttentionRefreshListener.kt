package net.duohuo.magapp.wjdaily.ui

/**
 * Clears the adapter's current items before asking attentionVm to load the list again with true.
 */
class AttentionRefreshListener(private val activity: AttentionListActivity) : x8.f_2 {
    override fun a(refreshLayout: u8.f_2) {
        // A null data list is skipped, but the reload still runs.
        activity.indexAdapter.data?.clear()
        activity.attentionVm.loadList(true)
    }
}
