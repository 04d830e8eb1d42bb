/*
 * Hands each observed value, including null, directly to the listener, unchanged.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

class WebValueObserver(private val listener: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        listener.invoke(value)
    }
}
