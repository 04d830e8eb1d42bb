/*
 * On click, moves the fragment's WebView back one page; if there is no history, it does nothing.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.view.View

class DongTaiHuBackClickListener(private val fragment: DongTaiHuWebFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.binding.webView.canGoBack()) {
            fragment.binding.webView.goBack()
        }
    }
}
