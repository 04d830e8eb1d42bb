/*
 * Passes each LiveData value, null included, straight to the given lambda.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import androidx.lifecycle.Observer

class PaiKeLiveDataObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        callback(it)
    }
}
