package net.duohuo.magapp.wjdaily.util

import android.view.View
import net.duohuo.magapp.wjdaily.R

fun View.clickWithTrigger(delay: Long = 1000, block: (view: View) -> Unit) {
    // Stored as a Long, because the listener casts the tag back with as Long.
    this.setTag(R.id.trigger_delay, delay)
    this.setOnClickListener(TriggerClickListener(this, block))
}
