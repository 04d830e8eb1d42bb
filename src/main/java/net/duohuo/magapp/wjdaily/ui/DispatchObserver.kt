/*
 * Forwards every LiveData value to callback; both type branches call it alike, so type changes
 * nothing.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

class DispatchObserver(val callback: Function1<Any?, *>, val type: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> callback.invoke(o)
            else -> callback.invoke(o)
        }
    }

}
