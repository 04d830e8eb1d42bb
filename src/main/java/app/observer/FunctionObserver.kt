/*
 * LiveData observer that forwards every value to a function stored untyped. Anything else throws
 * ClassCastException.
 */
package app.observer

import androidx.lifecycle.Observer

class FunctionObserver(
    val function: Any
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        (function as (Any?) -> Any?).invoke(t)
    }
}
