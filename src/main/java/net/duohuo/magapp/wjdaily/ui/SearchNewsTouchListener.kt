/*
 * Hides the soft keyboard whenever the attached view in SearchNewsActivity is touched.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.MotionEvent
import android.view.View
import net.duohuo.magapp.wjdaily.util.CommonUtil

class SearchNewsTouchListener(val activity: SearchNewsActivity) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        CommonUtil.hideKeyboard(activity)
        // Returning false leaves the touch unconsumed, so scrolling and clicks on the view still
        // work.
        return false
    }

}
