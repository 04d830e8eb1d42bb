/*
 * Replaces the items in the topic adapter with the emitted list of news types, then redraws the
 * list.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import androidx.lifecycle.Observer
import net.duohuo.magapp.wjdaily.NewsTypeInfo

class TopicListObserver(private val fragment: TopicFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val newsTypeList = value as List<NewsTypeInfo>?
        fragment.mAdapter.items?.clear()
        // A null emission throws here because of the !!, after the old items have already been
        // cleared.
        fragment.mAdapter.items?.addAll(newsTypeList!!)
        fragment.mAdapter.notifyDataSetChanged()
    }
}
