/*
 * Builds a bottom sheet from dialog_choose_item whose window spans the full width, sits at the
 * bottom and closes on an outside touch or a tap on the cancel row. Callers add their own rows to
 * container and may fill headerView. The header and the cancel row both get backgrounds in
 * itemBackgroundColor with a shared corner radius.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.CommonUtil

class BottomDialog(context: Context) : Dialog(context, R.style.comm_dialog) {
    val headerView: TextView
    val container: LinearLayout
    val displayMetrics: DisplayMetrics

    init {
        displayMetrics = getContext().getResources().getDisplayMetrics()
        var root = LayoutInflater.from(context).inflate(R.layout.dialog_choose_item,null)
        val tv_cancel = root.findViewById<View>(R.id.tv_cancel) as TextView
        container = root.findViewById<LinearLayout>(R.id.ll_ctn)
        headerView = root.findViewById<TextView>(R.id.header)
        setContentView(root)
        // The !! throws a NullPointerException if the dialog has no window.
        val window = this.getWindow()!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        // An empty BitmapDrawable replaces the style's window background, so only the layout's own
        // backgrounds are visible.
        window.setBackgroundDrawable(BitmapDrawable())
        setCanceledOnTouchOutside(true)

        // This radius, from dpToPx(10), is shared by both backgrounds. The header uses it in two
        // of its four radius slots and the cancel row on all corners.
        val rad = context.dpToPx(10).toFloat()
        headerView.background = CommonUtil.createCornerRadiiDrawable(context.getColorCompat(R.color.itemBackgroundColor), rad, 0f, rad, 0f)
        tv_cancel.background = CommonUtil.createRoundedDrawable(context.getColorCompat(R.color.itemBackgroundColor), rad)
        // Tapping the cancel row dismisses this dialog.
        tv_cancel.setOnClickListener (BottomDialogDismissListener(this))

    }
}
