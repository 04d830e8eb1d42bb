/*
 * Click listener that dismisses the given ChannelDialog. It ignores the clicked view, which may be
 * null.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View

class ChannelDismissListener(val dialog: ChannelDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
