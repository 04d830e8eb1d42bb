package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer
import net.duohuo.magapp.wjdaily.ui.fragment.ScoreDetailFragment
import refreshlistener.RefreshListener
import refreshlayout.RefreshLayout
import callbacks.OneArgCallback

/**
 * owner must be a ScoreDetailFragment to refresh and a OneArgCallback to observe, else casts
 * throw.
 */
class ScoreRefreshListener(
    private val owner: Any,
    private val kind: Int
) : RefreshListener,
    Observer<Any?> {
    /**
     * Refresh passes false, in contrast to load-more paths passing true.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (owner as ScoreDetailFragment).shopVm.loadData(false)
    }

    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> (owner as OneArgCallback<Any?>).invoke(data)
            else -> (owner as OneArgCallback<Any?>).invoke(data)
        }
    }
}
