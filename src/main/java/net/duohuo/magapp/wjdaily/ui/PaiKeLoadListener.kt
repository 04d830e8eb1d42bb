/*
 * Pull-to-refresh listener for PaiKeActivity that reloads the CircleFragment on the current pager
 * page via loadCircles(true).
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import app.binding.TabbedRefreshBinding
import net.duohuo.magapp.wjdaily.ui.fragment.CircleFragment

class PaiKeLoadListener(
    private val activity: PaiKeActivity,
    private val pager: TabbedRefreshBinding
) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Only pages below the last pass: with 4 fragments, pages 0 to 2 reload and page 3 does
        // nothing.
        if (activity.adapter.fragments.size - 1 > pager.pager.currentItem) {
            ((activity.adapter.fragments[pager.pager.currentItem]) as CircleFragment).loadCircles(true)
        }
    }
}
