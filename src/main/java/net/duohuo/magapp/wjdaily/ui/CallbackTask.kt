/*
 * One owner serves two roles. As an observer it forwards each value to the owner as a callback. As
 * a sync section it clears the owner's upload store and returns null. The owner must be the
 * matching type for each role, or the cast throws.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.lifecycle.Observer
import sync.SyncGuard
import upload.UploadTask

class CallbackTask(
    private val owner: Any,
    private val kind: Int
) : Observer<Any?>,
    SyncGuard.Section {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> (owner as Function1<Any?, Unit>).invoke(data)
            else -> (owner as Function1<Any?, Unit>).invoke(data)
        }
    }

    override fun execute(): Any? {
        (owner as UploadTask).store.clear()
        return null
    }
}
