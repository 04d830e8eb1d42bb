package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer
import functions.OneArgCallback

/**
 * target must be a OneArgCallback; both caseId branches pass the value on unchanged.
 */
class GoodCircleObserver(
    private val target: Any,
    private val caseId: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (caseId) {
            0 -> (target as OneArgCallback)(t)
            else -> (target as OneArgCallback)(t)
        }
    }
}
