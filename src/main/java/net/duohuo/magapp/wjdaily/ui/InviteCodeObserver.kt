/*
 * Observer that hands each emitted value, unchanged, to callback; caseId changes nothing since
 * both branches match.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer

class InviteCodeObserver(
    private val callback: Function1<Any?, Unit>,
    private val caseId: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (caseId) {
            0 -> callback(t)
            else -> callback(t)
        }
    }
}
