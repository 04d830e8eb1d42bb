/*
 * Hides the soft keyboard on any touch on the attached view in SearchAppsActivity.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.MotionEvent
import android.view.View
import net.duohuo.magapp.wjdaily.util.CommonUtil

class SearchAppsTouchListener(val activity: SearchAppsActivity) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        CommonUtil.hideKeyboard(activity)
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally.
        return false
    }

}
