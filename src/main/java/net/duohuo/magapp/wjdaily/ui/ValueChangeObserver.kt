/*
 * Forwards each observed value, including null, unchanged to the listener.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

class ValueChangeObserver(private val listener: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        listener.invoke(value)
    }
}
