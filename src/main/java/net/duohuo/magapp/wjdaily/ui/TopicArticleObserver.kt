/*
 * Observer that forwards each emitted value directly to callback.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

class TopicArticleObserver(private val callback: Function1<Any?, Unit>) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        callback(t)
    }
}
