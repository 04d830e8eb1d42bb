/*
 * Adapts a plain one-argument function into a LiveData Observer that receives every emitted value.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

class LambdaObserver(val callback: Function1<Any?, *>) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        callback.invoke(o)
    }

}
