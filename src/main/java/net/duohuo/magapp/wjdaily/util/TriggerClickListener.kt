package net.duohuo.magapp.wjdaily.util

import android.view.View
import net.duohuo.magapp.wjdaily.R

/**
 * Tags are read from the stored view, not from clickedView.
 */
class TriggerClickListener(private val view: View, private val block: (View) -> Unit) :
    View.OnClickListener {

    // Runs the block only when the delay stored on the view has passed since the last accepted click
    override fun onClick(clickedView: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime: Long = if (view.getTag(R.id.trigger_last_click_time) != null) {
            view.getTag(R.id.trigger_last_click_time) as Long
        } else {
            0L
        }
        // With no delay tag, -1 lets every click through.
        val triggerDelay: Long = if (view.getTag(R.id.trigger_delay) != null) {
            view.getTag(R.id.trigger_delay) as Long
        } else {
            -1L
        }
        val delta = currentTimeMillis - lastClickTime
        if (delta >= triggerDelay) {
            // Only accepted clicks update the time, so ignored taps don't extend the wait.
            view.setTag(R.id.trigger_last_click_time, currentTimeMillis)
            block(view)
        }
    }
}
