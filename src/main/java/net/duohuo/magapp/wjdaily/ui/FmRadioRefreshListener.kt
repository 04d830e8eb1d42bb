package net.duohuo.magapp.wjdaily.ui

import refreshlayout.RefreshLayout
import refreshlistener.LoadListener

class FmRadioRefreshListener(
    private val activity: FmRadioDetailActivity
) : LoadListener {
    /**
     * As in the other load-more listeners, loadData receives true.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.viewModel.loadData(true)
    }
}
