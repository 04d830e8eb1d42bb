package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer
import functions.OneArgCallback

/**
 * Passes each LiveData value straight to the callback, nulls included.
 */
class TopicArticleObserver(private val callback: OneArgCallback) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        callback(t)
    }
}
