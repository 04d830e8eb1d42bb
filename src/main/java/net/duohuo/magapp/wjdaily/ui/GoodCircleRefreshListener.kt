/*
 * Load-more listener for two owners: caseId 0 treats owner as GoodCircleListActivity and calls
 * refreshGoodCircleList(false), while any other caseId treats it as ScoreExchangeFragment and
 * calls refreshGoods(false).
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

import net.duohuo.magapp.wjdaily.ui.fragment.ScoreExchangeFragment

class GoodCircleRefreshListener(
    private val owner: Any,
    private val caseId: Int
) : OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (caseId) {
            0 -> (owner as GoodCircleListActivity).circleVm.refreshGoodCircleList(false)
            else -> (owner as ScoreExchangeFragment).shopVm.refreshGoods(false)
        }
    }
}
