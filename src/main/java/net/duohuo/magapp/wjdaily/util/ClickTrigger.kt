/*
 * Extension that stores the debounce delay as a view tag and installs a TriggerClickListener,
 * returning the same view for chaining.
 */
package net.duohuo.magapp.wjdaily.util

import android.view.View
import net.duohuo.magapp.wjdaily.R

@Suppress("UNCHECKED_CAST")
fun <T : View> T.clickWithTrigger(delay: Long = 1000, block: (view: T) -> Unit): T {
    this.setTag(R.id.trigger_delay, delay)
    this.setOnClickListener(TriggerClickListener(this) { block(it as T) })
    return this
}
