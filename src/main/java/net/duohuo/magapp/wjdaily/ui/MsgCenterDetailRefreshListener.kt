/*
 * On pull-to-refresh, asks the message detail view model to reload, passing true.
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class MsgCenterDetailRefreshListener(val activity: MsgCenterDetailActivity) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.msgVm.reloadDetail(true)
    }

}
