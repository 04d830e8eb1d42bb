/*
 * Shows a network-error message in the title view and hides the web view, so the notice replaces
 * the page.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.View

class WebNetworkErrorRunnable(private val activity: WebActivity) : Runnable {
    override fun run() {
        activity.binding.run {
            titleView.text = "网络不给力哦"
            titleView.visibility = View.VISIBLE
            webView.visibility = View.GONE
        }
    }
}
