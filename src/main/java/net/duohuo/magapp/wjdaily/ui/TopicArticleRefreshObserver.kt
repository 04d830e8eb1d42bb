package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer
import refresh.RefreshLayout
import listener.RefreshListener
import functions.OneArgCallback

/**
 * owner must be both a OneArgCallback and a TopicArticleActivity.
 */
class TopicArticleRefreshObserver(
    private val owner: Any
) : Observer<Any?>, RefreshListener {

    override fun onChanged(t: Any?) {
        (owner as OneArgCallback)(t)
    }

    /**
     * Refresh does nothing when newsTypeInfo or its guid is null.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (owner as TopicArticleActivity).newsTypeInfo?.let {
            it.guid?.let { id -> owner.topicVm.loadArticles(id, false) }
        }
    }
}
