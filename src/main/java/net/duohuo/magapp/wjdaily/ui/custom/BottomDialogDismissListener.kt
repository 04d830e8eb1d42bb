/*
 * Click listener that dismisses the given BottomDialog. BottomDialog attaches it to its cancel
 * row.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View

class BottomDialogDismissListener(val dialog: BottomDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }

}
