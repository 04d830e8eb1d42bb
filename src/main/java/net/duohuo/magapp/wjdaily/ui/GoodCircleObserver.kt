package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

/**
 * target must be a Function1<Any?, Unit>; both caseId branches pass the value on unchanged.
 */
class GoodCircleObserver(
    private val target: Any,
    private val caseId: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (caseId) {
            0 -> (target as Function1<Any?, Unit>)(t)
            else -> (target as Function1<Any?, Unit>)(t)
        }
    }
}
