/*
 * Shows a centered dialog offering two actions for one comment: copy its content to the clipboard,
 * or delete it. onCreate sizes the window to 65% of the display width and wires both text buttons
 * to this class's onClick. The dialog does not delete anything itself. It dispatches a
 * CommentDeleteCallback through the controller, which passes the stored position and comment id to
 * the controller's listener.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.ClipboardManager
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import net.duohuo.magapp.wjdaily.R

open class CommentDialog(
    var ownerContext: Context,
    var controller: CircleController?,
    var comment: CommentItem?,
    var position: Int
) : Dialog(ownerContext, R.style.CommentDialogStyle), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_comment)
        val dialogWindow = window!!
        val display = (ownerContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val params = dialogWindow.attributes
        // Example: a display 1080 pixels wide gives a dialog 702 pixels wide.
        params.width = (display.width * 0.65).toInt()
        dialogWindow.setGravity(Gravity.CENTER)
        dialogWindow.attributes = params
        findViewById<TextView>(R.id.tv_copy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_del).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_copy -> {
                // Both buttons dismiss the dialog even when the comment or controller is null, so
                // a tap always closes it.
                if (comment != null) {
                    val cmb =
                        ownerContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.text = comment?.content
                }
                dismiss()
            }
            R.id.tv_del -> {
                if (controller != null && comment != null) {
                    controller!!.dispatcher.dispatch(
                        CommentDeleteCallback(
                            controller!!,
                            position,
                            comment!!.id.orEmpty()
                        )
                    )
                }
                dismiss()
            }
            else -> {
            }
        }
    }

}
