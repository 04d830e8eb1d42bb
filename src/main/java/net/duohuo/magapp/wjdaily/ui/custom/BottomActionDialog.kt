/*
 * Builds a confirm/cancel dialog that spans the full width of the screen at its bottom edge, and
 * gives each button its own pressed and normal backgrounds. The constructor inflates the layout,
 * sizes and places the window, then finds the title, confirm and cancel views. Confirm goes
 * through CallbackDismissClickListener, which runs confirmAction and then dismisses the dialog;
 * cancel only dismisses. Callers fill in the exposed views after construction.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.util.CommonUtil

class BottomActionDialog(
        context: Context,
        val confirmAction: (() -> Unit)? = null
) : Dialog(context, android.R.style.Theme_Dialog) {

    private var context: Context = context

    /**
     * Any spec of 0 is UNSPECIFIED, so the view measures at the size it wants.
     */
    @JvmField var contentView: View? = null //内容布局view

    var titleView: TextView? = null
    var confirmView: TextView? = null
    var cancelView: TextView? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_cancel_simple_bottom, null)
        contentView?.measure(0, 0)
        setContentView(contentView!!)
        var dialogWindow: Window = window!!
        // 15 dp turned into whole pixels by truncation; at density 3 this is 45.
        var radius: Int = (15 * context!!.getResources().getDisplayMetrics().density).toInt()
        val d = window!!.windowManager.defaultDisplay
        var width = d.width
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogWindow.setGravity(Gravity.BOTTOM)
        // An empty BitmapDrawable draws nothing, so the theme's window background no longer shows
        // behind the content.
        dialogWindow.setBackgroundDrawable(BitmapDrawable())

        // Only a tap outside the dialog is blocked; setCancelable is left as it is, so the back
        // key can still cancel.
        setCanceledOnTouchOutside(false)

        titleView = contentView!!.findViewById<View>(R.id.tv_title) as TextView
        confirmView = contentView!!.findViewById<View>(R.id.tv_confirm) as TextView
        cancelView = contentView!!.findViewById<View>(R.id.tv_cancel) as TextView

        confirmView!!.setOnClickListener(CallbackDismissClickListener(this))
        cancelView!!.setOnClickListener(DialogDismissClickListener(this))

        // The pressed state goes in before the empty state set, because a StateListDrawable uses
        // the first match and the empty set matches every state.
        val cancelStateDrawable = StateListDrawable()
        cancelStateDrawable.addState(intArrayOf(android.R.attr.state_pressed), CommonUtil.createCornerRadiiDrawable(Color.parseColor("#f5f5f5"), 0f, radius.toFloat(), 0f, radius.toFloat()))
        cancelStateDrawable.addState(intArrayOf(), CommonUtil.createCornerRadiiDrawable(Color.WHITE, 0f, radius.toFloat(), 0f, radius.toFloat()))
        cancelView!!.background = cancelStateDrawable

        // The confirm button passes zero for all four corner arguments, while cancel puts the
        // radius in the second and fourth.
        val confirmStateDrawable = StateListDrawable()
        confirmStateDrawable.addState(intArrayOf(android.R.attr.state_pressed), CommonUtil.createCornerRadiiDrawable(Color.parseColor("#f5f5f5"), 0f, 0f, 0f, 0f))
        confirmStateDrawable.addState(intArrayOf(), CommonUtil.createCornerRadiiDrawable(Color.WHITE, 0f, 0f, 0f, 0f))
        confirmView!!.background = confirmStateDrawable

    }

}
