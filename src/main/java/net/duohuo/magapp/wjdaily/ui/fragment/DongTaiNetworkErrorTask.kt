/*
 * Runnable that hides DongTaiHuWebFragment's web view and shows its error view with a fixed
 * message.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.view.View

class DongTaiNetworkErrorTask(private val fragment: DongTaiHuWebFragment) : Runnable {
    override fun run() {
        fragment.binding.errorView.text = "网络不给力哦"
        fragment.binding.errorView.visibility = View.VISIBLE
        fragment.binding.webView.visibility = View.GONE
    }
}
