/*
 * Wraps a lambda as a LiveData Observer, passing each emitted value straight through.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import androidx.lifecycle.Observer

class CircleDataObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

}
