package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import androidx.lifecycle.Observer

/**
 * target must be a SearchNewsActivity for refresh and a Function1<Any?, Unit> for changes, else casts
 * throw.
 */
class SearchRefreshListener(
    private val target: Any
) : OnRefreshListener,
    Observer<Any?> {
    /**
     * Refresh reloads page 1, unlike the load-more listener, which asks for the next page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (target as SearchNewsActivity).newsVm.loadNextSearchPage(true)
    }

    override fun onChanged(data: Any?) {
        (target as Function1<Any?, Unit>).invoke(data)
    }
}
