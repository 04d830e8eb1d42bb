/*
 * Runs the dialog's cancelAction, if one is set, and then dismisses the dialog.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View

class CancelActionClickListener(val dialog: TwoButtonActionDialog): View.OnClickListener{
    override fun onClick(p0: View?) {
        dialog.cancelAction?.invoke()
        dialog.dismiss()
    }

}
