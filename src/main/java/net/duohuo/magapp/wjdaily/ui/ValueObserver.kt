/*
 * Passes every value it observes straight to the listener, unchanged.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

class ValueObserver(private val listener: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        listener.invoke(value)
    }
}
