/*
 * Lets TopicArticleActivity act as a LiveData observer, calling owner as a function with each
 * value, and as a load-more listener, asking newsVm for more news under newsTypeInfo's guid, which
 * is skipped when either is null.
 */
package net.duohuo.magapp.wjdaily.ui

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

import androidx.lifecycle.Observer

/**
 * owner must be both a Function1<Any?, Unit> and a TopicArticleActivity.
 */
class TopicArticleRefreshObserver(
    private val owner: Any
) : Observer<Any?>, OnLoadMoreListener {

    override fun onChanged(t: Any?) {
        (owner as Function1<Any?, Unit>)(t)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        (owner as TopicArticleActivity).newsTypeInfo?.let {
            it.guid?.let { id -> owner.newsVm.loadMoreNewsByItemId(id, false) }
        }
    }
}
