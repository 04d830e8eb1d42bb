/*
 * Closes the FM radio activity when the attached view is clicked.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.View

class FinishClickListener(
    private val activity: FmRadioActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
