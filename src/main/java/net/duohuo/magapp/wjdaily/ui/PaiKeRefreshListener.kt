/*
 * Load-more listener for PaiKeActivity that asks the CircleFragment on the current pager page for
 * loadCircles(false).
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

import app.binding.TabbedRefreshBinding
import net.duohuo.magapp.wjdaily.ui.fragment.CircleFragment

class PaiKeRefreshListener(
    private val activity: PaiKeActivity,
    private val pager: TabbedRefreshBinding
) :  OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Needs currentItem < size - 1; e.g. with 3 fragments only pages 0 and 1 load more, and
        // the last never does.
        if (activity.adapter.fragments.size - 1 > pager.pager.currentItem) {
            ((activity.adapter.fragments[pager.pager.currentItem]) as CircleFragment).loadCircles(false)
        }
    }
}
