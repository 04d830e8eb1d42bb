/*
 * On pull-to-refresh, empties the activity's comment adapter and redraws it, then asks the
 * activity's comment view model to reload with true.
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CommentRefreshListener(
    val activity: CommentListActivity
) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.indexAdapter.items.clear()
        activity.indexAdapter.notifyDataSetChanged()
        activity.commentVm.refreshCommentUserList(true)
    }
}
