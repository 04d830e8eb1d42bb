package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

/**
 * Observer that passes each emitted value, null included, straight to callback.
 */
class ActivityLiveObserver(
    private val callback: Function1<Any?, Unit>,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        // Every kind forwards the value to the wrapped callback.
        when (kind) {
            0 -> callback.invoke(data)
            else -> callback.invoke(data)
        }
    }
}
