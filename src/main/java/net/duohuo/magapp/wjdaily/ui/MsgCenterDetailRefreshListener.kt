package net.duohuo.magapp.wjdaily.ui

class MsgCenterDetailRefreshListener(val activity: MsgCenterDetailActivity) : x8.f_2 {

    override fun a(refreshLayout: u8.f_2) {
        activity.msgVm.loadData(true)
    }

}
