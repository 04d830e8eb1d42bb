/*
 * The url string is kept as given and parsed only at tap time. Any app that handles ACTION_VIEW
 * for it may open it.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * A web address in a circle post: a tap opens it in the browser.
 */
class UrlClickSpan(private val url: String) : LinkClickableSpan(0) {
    override fun onClick(widget: View) {
        widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
