package net.duohuo.magapp.wjdaily.ui.fragment

import android.view.View
import app.binding.VideoItem2Binding

class DongTaiHuBackClickListener(private val fragment: DongTaiHuWebFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = fragment
        val fragmentInstance = fragment
        // Steps back in the web view's history; on the first page the tap does nothing.
        if ((fragmentInstance.binding!! as VideoItem2Binding).webView.canGoBack()) {
            (fragmentInstance.binding!! as VideoItem2Binding).webView.goBack()
        }
    }
}
