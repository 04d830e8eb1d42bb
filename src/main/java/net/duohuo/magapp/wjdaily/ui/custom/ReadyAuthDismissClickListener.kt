/*
 * Dismisses the ReadyAuthDialog on a click, with no other action.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View

class ReadyAuthDismissClickListener(val dialog: ReadyAuthDialog):View.OnClickListener {
    override fun onClick(p0: View?) {
        dialog.dismiss()
    }

}
