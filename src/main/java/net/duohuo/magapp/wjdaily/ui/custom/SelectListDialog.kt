/*
 * Shows a titled list of text rows at the bottom of the screen, one row per DialogStringItem in
 * items. Tapping a row hands that item to onItemClick and closes the dialog. The init block
 * inflates dialog_common_item_list, wraps its container and title in a DualLayoutBinding, places
 * the window and builds the rows. Because items is mutable, callers can change it and call
 * refreshItems to rebuild the list.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.DualLayoutBinding
import net.duohuo.magapp.wjdaily.DialogStringItem
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.CommonUtil

class SelectListDialog(var ctx: Context, title: String?, val items: MutableList<DialogStringItem>, val onItemClick: (item: DialogStringItem) -> Unit) : Dialog(ctx, R.style.comm_dialog) {
    val binding: DualLayoutBinding
    init {
        // 填充布局
        val root = LayoutInflater.from(ctx).inflate(R.layout.dialog_common_item_list, null, false)
        // findChildViewById returns null when the layout lacks the id. The NullPointerException
        // then names the missing resource, so a broken layout fails at construction.
        val container = ViewBindings.findChildViewById<LinearLayout>(root, R.id.container)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.container))
        val rootLayout = root as LinearLayout
        val titleView = ViewBindings.findChildViewById<TextView>(root, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
        // rootLayout fills two of the binding's slots.
        binding = DualLayoutBinding(rootLayout, container, rootLayout, titleView)
        // A null title leaves the title view empty.
        titleView.text = title
        setContentView(binding.root)


        val window = this.getWindow()!!
        val width = window.getWindowManager().getDefaultDisplay().getWidth() // 宽度


        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        // The MATCH_PARENT width and BOTTOM gravity turn the list into a bottom sheet. The
        // backgroundColor drawable uses dpToPx(15) in two of its four radius slots.
        window.setBackgroundDrawable(CommonUtil.createCornerRadiiDrawable(ctx.getColorCompat(R.color.backgroundColor),
            ctx.dpToPx(15).toFloat(), 0f, ctx.dpToPx(15).toFloat(), 0f))
        refreshItems()

    }

    /**
     * Clears the container, then adds one centred 15sp TextView per item, in list order. Each row
     * has dpToPx(15) padding above and below and a DialogItemClickListener bound to that item. An
     * empty list leaves only the title. Clearing first means calling this again after items
     * changes never duplicates rows.
     */
    fun refreshItems() {
        binding.container.removeAllViews()

        for (item in items) {
            val tv = TextView(ctx)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tv.setPadding(0, ctx.dpToPx(15), 0, ctx.dpToPx(15))
            tv.layoutParams = layoutParams
            tv.setTextColor(ctx.getColorCompat(R.color.textColor))
            tv.setGravity(Gravity.CENTER)
            tv.setTextSize(15f)
            tv.text = item.content
            binding.container.addView(tv)
            tv.setOnClickListener(DialogItemClickListener(this, item))
        }
    }


}
