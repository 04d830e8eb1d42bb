/*
 * Click listener that dismisses the given CommentReplyDialog. It never uses the clicked view,
 * which may be null.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View

class CommentReplyDismissListener(val dialog: CommentReplyDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
