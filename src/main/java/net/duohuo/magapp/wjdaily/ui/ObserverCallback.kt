/*
 * Wraps a function held as Any in a LiveData Observer, casting it to (Any?) -> Unit and calling it
 * with each new value; a function of another shape fails the cast.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

class ObserverCallback(val callback: Any, val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (callback as (Any?) -> Unit)(value)
            else -> (callback as (Any?) -> Unit)(value)
        }
    }
}
