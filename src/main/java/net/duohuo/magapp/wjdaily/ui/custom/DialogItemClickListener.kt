/*
 * Row click handler for SelectListDialog. It passes its item to the dialog's onItemClick first and
 * only then dismisses, so the callback runs while the dialog is still showing.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View
import net.duohuo.magapp.wjdaily.DialogStringItem

class DialogItemClickListener(val dialog: SelectListDialog, val item: DialogStringItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onItemClick.invoke(item)
        dialog.dismiss()
    }

}
