package net.duohuo.magapp.wjdaily.ui

class CommentListRefreshListener(val activity: CommentListActivity) : x8.e_2 {

    override fun a(refreshLayout: u8.f_2) {
        activity.commentVm.loadData(false)
    }

}
