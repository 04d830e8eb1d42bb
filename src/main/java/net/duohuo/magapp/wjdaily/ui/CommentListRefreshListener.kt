/*
 * On load-more, asks the CommentListActivity's comment view model for further commenters and
 * passes false.
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class CommentListRefreshListener(val activity: CommentListActivity) : OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.commentVm.refreshCommentUserList(false)
    }

}
