package net.duohuo.magapp.wjdaily.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of colour after each item: below it when orientation is 0 (a vertical list), else
 * to its right. type is the line's thickness in px and width the inset at both ends in px.
 */
class DividerItemDecoration(
    context: Context?,
    private val orientation: Int,
    private val type: Int,
    color: Int,
    private val width: Int = 0
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == 0) outRect.set(0, 0, 0, type) else outRect.set(0, 0, type, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == 0) {
                val top = child.bottom.toFloat()
                c.drawRect((parent.paddingLeft + width).toFloat(), top, (parent.width - parent.paddingRight - width).toFloat(), top + type, paint)
            } else {
                val left = child.right.toFloat()
                c.drawRect(left, (parent.paddingTop + width).toFloat(), left + type, (parent.height - parent.paddingBottom - width).toFloat(), paint)
            }
        }
    }
}
