/*
 * Connects pull-to-refresh on the FM radio detail screen to its view model, which does the reload.
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener


class FmRadioRefreshListener(
    private val activity: FmRadioDetailActivity
) : OnRefreshListener {
    /**
     * Pull-to-refresh reloads page 1 (refresh(true)).
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.fmRadioVm.refresh(true)
    }
}
