package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer
import callbacks.OneArgCallback
import refreshlayout.RefreshLayout
import refreshlistener.RefreshListener

/**
 * target must be a SearchNewsActivity for refresh and a OneArgCallback for changes, else casts
 * throw.
 */
class SearchRefreshListener(
    private val target: Any
) : RefreshListener,
    Observer<Any?> {
    /**
     * Refresh passes false, unlike the load-more listener, which passes true.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (target as SearchNewsActivity).newsVm.loadData(false)
    }

    override fun onChanged(data: Any?) {
        (target as OneArgCallback<Any?>).invoke(data)
    }
}
