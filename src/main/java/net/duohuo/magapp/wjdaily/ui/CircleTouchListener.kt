/*
 * Hides the soft keyboard on any touch of the attached view and returns true, so the view consumes
 * the touch.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.MotionEvent
import android.view.View
import net.duohuo.magapp.wjdaily.util.CommonUtil

class CircleTouchListener(private val activity: CircleEditActivity) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        CommonUtil.hideKeyboard(activity)
        return true
    }
}
