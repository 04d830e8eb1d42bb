/*
 * On pull-to-refresh, empties the score detail adapter and asks the shop view model to load the
 * score records again.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class ScoreDetailRefreshListener(private val fragment: ScoreDetailFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The adapter is cleared first so the reloaded records are not added after the old ones.
        fragment.baseAdapter.clearItems()
        fragment.shopVm.loadScoreRecords(true)
    }
}
