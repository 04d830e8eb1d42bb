/*
 * Passes every observed value to the listener unchanged; kind has no effect because both branches
 * make the same call.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

class PaiKeObserver(private val listener: (Any?) -> Unit, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                listener.invoke(value)
            }
            else -> {
                listener.invoke(value)
            }
        }
    }
}
