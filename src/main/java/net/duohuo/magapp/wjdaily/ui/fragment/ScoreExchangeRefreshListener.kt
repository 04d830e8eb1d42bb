/*
 * On pull-to-refresh, empties the score exchange adapter and asks the shop view model to refresh
 * the goods list.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ScoreExchangeRefreshListener(private val fragment: ScoreExchangeFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The adapter is cleared first so the refreshed goods are not added after the old ones.
        fragment.baseAdapter.clearItems()
        fragment.shopVm.refreshGoods(true)
    }
}
