package net.duohuo.magapp.wjdaily.ui

import app.binding.TabbedRefreshBinding
import net.duohuo.magapp.wjdaily.ui.fragment.CircleFragment
import refresh.RefreshLayout
import listener.LoadListener

class PaiKeLoadListener(
    private val activity: PaiKeActivity,
    private val pager: TabbedRefreshBinding
) : LoadListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The last tab is skipped; earlier tabs must hold a CircleFragment, which is asked to load
        // more circles.
        if (activity.adapter.fragments.size - 1 > pager.pager.currentItem) {
            ((activity.adapter.fragments[pager.pager.currentItem]) as CircleFragment).loadCircles(true)
        }
    }
}
