package net.duohuo.magapp.wjdaily.ui

import refresh.RefreshLayout
import listener.LoadListener

class TopicArticleLoadListener(private val activity: TopicArticleActivity) : LoadListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.adapter.newsList?.clear()
        // Nothing is requested when newsTypeInfo or its guid is null.
        activity.newsTypeInfo?.let {
            it.guid?.let { id -> activity.topicVm.reloadArticles(id, false) }
        }
    }
}
