/*
 * Runs the dialog's confirmAction, if one is set, and then dismisses the dialog.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View

class CallbackDismissClickListener(val dialog: BottomActionDialog) : View.OnClickListener{
    override fun onClick(p0: View?) {
        dialog.confirmAction?.invoke()
        dialog.dismiss()
    }

}
