package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

import androidx.lifecycle.Observer
import net.duohuo.magapp.wjdaily.ui.fragment.ScoreDetailFragment

/**
 * owner must be a ScoreDetailFragment to refresh and a Function1<Any?, Unit> to observe, else casts
 * throw.
 */
class ScoreRefreshListener(
    private val owner: Any,
    private val kind: Int
) : OnLoadMoreListener,
    Observer<Any?> {
    /**
     * Load-more passes false, so the page after the last one loaded is asked for; refresh passes
     * true.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        (owner as ScoreDetailFragment).shopVm.loadScoreRecords(false)
    }

    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> (owner as Function1<Any?, Unit>).invoke(data)
            else -> (owner as Function1<Any?, Unit>).invoke(data)
        }
    }
}
