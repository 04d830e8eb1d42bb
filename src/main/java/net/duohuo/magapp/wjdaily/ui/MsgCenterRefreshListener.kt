/*
 * On pull-to-refresh, empties the message list adapter and then requests page 1 from the
 * message-center view model.
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class MsgCenterRefreshListener(val activity: MsgCenterActivity) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        with(activity) {
            // The items are cleared before the load, so the reloaded first page replaces the list
            // instead of adding to it.
            msgAdapter.clearItems()
            msgCenterVm.loadMsgCenterPage(1)
        }
    }

}
