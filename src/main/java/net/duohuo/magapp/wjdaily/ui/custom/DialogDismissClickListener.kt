/*
 * Dismisses the dialog on a click without running any callback.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View

class DialogDismissClickListener(val dialog: BottomActionDialog): View.OnClickListener{
    override fun onClick(p0: View?) {
        dialog.dismiss()
    }

}
