/*
 * Calls each callback's onAction with a null argument. dispatch runs it at once on the caller's
 * thread; post runs it later from the main looper's queue.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import action.ActionCallback
import android.os.Handler
import android.os.Looper

/**
 * Runs the circle action callbacks: dispatch runs one at once, post queues it on the main looper so
 * the tap that started it finishes first.
 */
class ActionDispatcher {
    private val handler = Handler(Looper.getMainLooper())

    fun dispatch(callback: ActionCallback) {
        callback.onAction(null)
    }

    fun post(callback: ActionCallback) {
        handler.post { callback.onAction(null) }
    }
}
