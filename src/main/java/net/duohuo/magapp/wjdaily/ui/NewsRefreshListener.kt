/*
 * On pull-to-refresh, clears the shown comments and redraws the list before asking the comment
 * view model to reload, so stale comments are not left on screen.
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener


class NewsRefreshListener(
    private val activity: NewsDetailActivity
) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.adapter.comments = emptyList()
        activity.adapter.notifyDataSetChanged()
        activity.commentVm.refreshCommentIndex(true)
    }
}
