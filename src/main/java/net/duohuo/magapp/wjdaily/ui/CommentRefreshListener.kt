package net.duohuo.magapp.wjdaily.ui

class CommentRefreshListener(
    val activity: CommentListActivity
) : x8.f_2 {
    /**
     * The old items are cleared before the refresh is requested, so the list empties first.
     */
    override fun a(refreshLayout: u8.f_2) {
        activity.indexAdapter.items.clear()
        activity.commentVm.refresh(true)
    }
}
