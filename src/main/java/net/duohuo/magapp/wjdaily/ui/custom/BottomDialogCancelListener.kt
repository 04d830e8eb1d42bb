/*
 * Click listener that dismisses its BottomDialog whenever the view it is set on is clicked.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View

class BottomDialogCancelListener(val dialog: BottomDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }

}
