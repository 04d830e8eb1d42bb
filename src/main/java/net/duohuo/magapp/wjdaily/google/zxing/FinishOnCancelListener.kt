/*
 * Dialog cancel listener that finishes the given CaptureActivity whenever the dialog is cancelled.
 */
package net.duohuo.magapp.wjdaily.google.zxing

import android.content.DialogInterface

class FinishOnCancelListener(val activity: CaptureActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
