/*
 * Hides the soft keyboard on the auth activity whenever the attached view is clicked.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.View
import net.duohuo.magapp.wjdaily.util.CommonUtil

class AuthClickListener(
    private val activity: ActuallyAuthActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommonUtil.hideKeyboard(activity)
    }
}
