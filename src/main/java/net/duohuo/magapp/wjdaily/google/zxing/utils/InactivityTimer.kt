/*
 * Keeps at most one delayed finish of the activity pending on the main thread.
 */
package net.duohuo.magapp.wjdaily.google.zxing.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper

/**
 * Closes the scanner after five idle minutes on battery. The activity registers powerStatusReceiver
 * for battery changes: on the charger the timer stops, on battery it starts again.
 */
class InactivityTimer(val activity: Activity) {
    var registered = false
    private val handler = Handler(Looper.getMainLooper())
    private val finishTask = Runnable { activity.finish() }

    val powerStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // EXTRA_PLUGGED is positive on any charger and 0 on battery. A missing extra reads as
            // -1, which also restarts the timer.
            if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) > 0) cancel() else onActivity()
        }
    }

    @Synchronized
    fun onActivity() {
        // Removing the old task first means each call restarts the five minutes instead of adding
        // another finish.
        cancel()
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS)
    }

    @Synchronized
    fun cancel() {
        handler.removeCallbacks(finishTask)
    }

    companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms.
         */
        const val INACTIVITY_DELAY_MS = 5 * 60 * 1000L
    }
}
