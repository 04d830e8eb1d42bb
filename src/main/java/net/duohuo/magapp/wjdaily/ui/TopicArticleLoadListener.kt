/*
 * Pull-to-refresh listener that empties TopicArticleActivity's list and reloads its articles by
 * guid.
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener


class TopicArticleLoadListener(private val activity: TopicArticleActivity) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // With a null newsTypeInfo or guid the list is still cleared, but nothing is reloaded.
        activity.mAdapter.items?.clear()
        activity.mAdapter.notifyDataSetChanged()
        activity.newsTypeInfo?.let {
            it.guid?.let { id -> activity.newsVm.refreshNewsByItemId(id, false) }
        }
    }
}
