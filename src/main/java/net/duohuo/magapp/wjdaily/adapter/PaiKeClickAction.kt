/*
 * Starts PaiKeActivity from the stored context when invoked with any RelativeLayout, ignoring the
 * layout, so it works as a click handler.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import kotlin.jvm.internal.Lambda
import net.duohuo.magapp.wjdaily.ui.PaiKeActivity

private class PaiKeClickAction(private val context: Context) : Lambda<Unit>(1), (RelativeLayout) -> Unit {

    override fun invoke(it: RelativeLayout) {
        context.startActivity(Intent(context, PaiKeActivity::class.java))
    }

}
