/*
 * Dismisses the UpdateDialog on a click, with no other action.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View

class UpdateDismissClickListener(val dialog: UpdateDialog):View.OnClickListener {
    override fun onClick(p0: View?) {
        dialog.dismiss()
    }

}
