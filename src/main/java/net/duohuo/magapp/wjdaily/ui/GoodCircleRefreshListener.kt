package net.duohuo.magapp.wjdaily.ui

import net.duohuo.magapp.wjdaily.ui.fragment.ScoreExchangeFragment
import refresh.RefreshLayout
import listener.RefreshListener

/**
 * owner must be a GoodCircleListActivity when caseId is 0 and a ScoreExchangeFragment otherwise,
 * or the cast throws.
 */
class GoodCircleRefreshListener(
    private val owner: Any,
    private val caseId: Int
) : RefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (caseId) {
            0 -> (owner as GoodCircleListActivity).circleVm.loadCircles(reload = false)
            else -> (owner as ScoreExchangeFragment).shopVm.loadList(false)
        }
    }
}
