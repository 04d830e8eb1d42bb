/*
 * Dialog button listener that finishes the given CaptureActivity, whichever button was pressed.
 */
package net.duohuo.magapp.wjdaily.google.zxing

import android.content.DialogInterface

class FinishOnClickListener(val activity: CaptureActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
