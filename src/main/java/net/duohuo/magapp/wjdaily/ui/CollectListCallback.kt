/*
 * Acts as a load-more listener for CollectListActivity and as an observer that forwards each value
 * to a one-argument function.
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

import androidx.lifecycle.Observer

class CollectListCallback(val callback: Any) : OnLoadMoreListener, Observer<Any?> {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Each role casts callback to what it needs, so callback must be the matching kind of
        // object.
        val self = callback as CollectListActivity
        // Passes false, where CollectListRefreshListener passes true after clearing the list.
        self.newsVm.loadNextCollectPage(false)
    }

    override fun onChanged(o: Any?) {
        (callback as Function1<Any?, *>).invoke(o)
    }

}
