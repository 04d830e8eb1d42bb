/*
 * Builds a centered two-button dialog in which confirm and cancel each run an optional callback
 * and then dismiss it. The constructor inflates the layout, gives it a white rounded background
 * and sizes the window to 80% of the display width. It then finds the title and button views and
 * attaches ConfirmActionClickListener and CancelActionClickListener. Those listeners read
 * confirmAction and cancelAction only at click time, and both are var, so a caller can replace
 * them after construction.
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
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.util.CommonUtil

class TwoButtonActionDialog(
        ctx: Context,
        var confirmAction: (() -> Unit)? = null,
        var cancelAction: (() -> Unit)? = null
) : Dialog(ctx, android.R.style.Theme_Dialog) {

    private var context: Context = ctx

    @JvmField var contentView: View? = null //内容布局view

    var titleView: TextView? = null
    var confirmView: TextView? = null
    var cancelView: TextView? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_cancel_simple, null)
        // Any spec of 0 is UNSPECIFIED, so the view measures at the size it wants.
        contentView!!.measure(0, 0)
        if (contentView != null) {
            contentView!!.apply {
                background = CommonUtil
                    .createRoundedDrawable(Color.WHITE, this@TwoButtonActionDialog.getContext().dpToPx(15))
            }
        }
        setContentView(contentView!!)
        var dialogWindow: Window = window!!
        val d = window!!.windowManager.defaultDisplay
        val height = d.height
        // 80% of the display width, truncated; a 1080-pixel display gives 864.
        val width = (d.width*0.8f).toInt()
        dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogWindow.setGravity(Gravity.CENTER)
        // An empty BitmapDrawable draws nothing, so only the content's rounded background shows
        // and the theme frame does not.
        dialogWindow.setBackgroundDrawable(BitmapDrawable())

        // Only a tap outside the dialog is blocked; the back key can still cancel, and canceling
        // does not run cancelAction.
        setCanceledOnTouchOutside(false)

        titleView = contentView!!.findViewById<View>(R.id.tv_title) as TextView
        confirmView = contentView!!.findViewById<View>(R.id.tv_confirm) as TextView
        cancelView = contentView!!.findViewById<View>(R.id.tv_cancel) as TextView

        confirmView!!.setOnClickListener(ConfirmActionClickListener(this))
        cancelView!!.setOnClickListener(CancelActionClickListener(this))

        // This is in dp and is multiplied by density below; at density 2.75 each rounded corner
        // argument becomes 41.25 pixels.
        val radius = 15f
        val confirmStateDrawable = StateListDrawable()
        // The pressed state goes in first, because the empty state set added next matches every
        // state and the first match wins.
        confirmStateDrawable.addState(intArrayOf(android.R.attr.state_pressed), CommonUtil
            .createCornerRadiiDrawable(parseColor("#f5f5f5"), 0f, 0f, 0f, radius*context.resources.displayMetrics.density))
        confirmStateDrawable.addState(intArrayOf(), CommonUtil
            .createCornerRadiiDrawable(Color.WHITE, 0f, 0f, 0f, radius*context.resources.displayMetrics.density))
        confirmView!!.background = confirmStateDrawable

        // Cancel puts the radius in the third corner argument and confirm puts it in the fifth, so
        // each button rounds a different corner argument.
        val cancelStateDrawable = StateListDrawable()
        cancelStateDrawable.addState(intArrayOf(android.R.attr.state_pressed), CommonUtil
            .createCornerRadiiDrawable(parseColor("#f5f5f5"),  0f, radius*context.resources.displayMetrics.density,0f, 0f))
        cancelStateDrawable.addState(intArrayOf(), CommonUtil
            .createCornerRadiiDrawable(Color.WHITE, 0f, radius*context.resources.displayMetrics.density, 0f, 0f))
        cancelView!!.background = cancelStateDrawable
    }

}
