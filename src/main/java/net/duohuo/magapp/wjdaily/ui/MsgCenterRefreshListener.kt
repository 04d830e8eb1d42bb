package net.duohuo.magapp.wjdaily.ui

class MsgCenterRefreshListener(val activity: MsgCenterActivity) : x8.f_2 {

    override fun a(refreshLayout: u8.f_2) {
        with(activity) {
            msgAdapter.reset()
            msgCenterVm.loadPage(1)
        }
    }

}
