/*
 * Delegates the back button click to the web activity's goBackOrFinish.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.View

class WebBackClickListener(private val activity: WebActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.goBackOrFinish()
    }
}
