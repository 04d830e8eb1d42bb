/*
 * ACTION_DIAL only fills the dialer with the number. No call is placed, and no call permission is
 * needed.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * A phone number in a circle post: a tap opens the dialer with it.
 */
class PhoneClickSpan(private val phone: String) : LinkClickableSpan(0) {
    override fun onClick(widget: View) {
        widget.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}
