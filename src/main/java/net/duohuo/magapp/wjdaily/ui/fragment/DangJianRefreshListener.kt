/*
 * On pull-to-refresh, empties the DangJian news list and asks the view model to reload the
 * fragment's current category.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class DangJianRefreshListener(private val fragment: DangJianFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.adapter.newsList.clear()
        fragment.adapter.notifyDataSetChanged()
        // The clear above comes first so the reloaded items are not mixed with the old ones.
        fragment.newsVm.refreshNewsByItemId(fragment.currentCategory, true)
    }
}
