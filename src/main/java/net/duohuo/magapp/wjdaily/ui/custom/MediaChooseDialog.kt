/*
 * Built in code with no layout file: four full-width text rows in a white column. The window has a
 * clear background and is pinned to the bottom edge.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bottom sheet of the media header's activity entry: 电视 (0), 广播 (1) or the 城市新闻 web page (2); a choice
 * closes the sheet and goes to onChoose with its number.
 */
class MediaChooseDialog(context: Context, private val onChoose: (Int) -> Unit) : Dialog(context) {
    init {
        val density = context.resources.displayMetrics.density
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // The row index is the number passed to onChoose, so reordering this list changes what
        // each choice means. Index 3 is the cancel row.
        listOf("电视", "广播", "城市新闻", "取消").forEachIndexed { index, title ->
            list.addView(TextView(context).apply {
                text = title
                textSize = 16f
                setTextColor(if (index == 3) Color.GRAY else Color.rgb(0x33, 0x33, 0x33))
                gravity = Gravity.CENTER
                // 14 dp above and below each row, which is 42 px at density 3.
                setPadding(0, (14 * density).toInt(), 0, (14 * density).toInt())
                setOnClickListener {
                    dismiss()
                    // The sheet is dismissed first; the cancel row only closes it.
                    if (index < 3) onChoose(index)
                }
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(list)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            // MATCH_PARENT lets the sheet span the window width, and the wrapped height fits the
            // four rows.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
