/*
 * Click listener that hides the keyboard for InviteCodeActivity whenever its view is tapped.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.View
import net.duohuo.magapp.wjdaily.util.CommonUtil

class InviteCodeClickListener(private val activity: InviteCodeActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        CommonUtil.hideKeyboard(activity)
    }
}
