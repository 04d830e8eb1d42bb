/*
 * Back button for LifeWebFragment's web view that steps back in history and does nothing when no
 * history remains.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.view.View

class LifeWebBackClickListener(private val fragment: LifeWebFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.binding.webView.canGoBack()) {
            fragment.binding.webView.goBack()
        }
    }
}
