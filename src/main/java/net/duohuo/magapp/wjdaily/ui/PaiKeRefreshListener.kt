package net.duohuo.magapp.wjdaily.ui

import app.binding.TabbedRefreshBinding
import net.duohuo.magapp.wjdaily.ui.fragment.CircleFragment
import refresh.RefreshLayout
import listener.RefreshListener

class PaiKeRefreshListener(
    private val activity: PaiKeActivity,
    private val pager: TabbedRefreshBinding
) :  RefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The last tab is never refreshed; only earlier tabs reload circles, and each must hold a
        // CircleFragment.
        if (activity.adapter.fragments.size - 1 > pager.pager.currentItem) {
            ((activity.adapter.fragments[pager.pager.currentItem]) as CircleFragment).loadCircles(reload = false)
        }
    }
}
