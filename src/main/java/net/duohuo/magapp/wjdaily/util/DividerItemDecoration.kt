/*
 * getItemOffsets reserves the gap after every item, the last one included. onDraw paints a rect
 * into the gap of each child currently attached.
 */
package net.duohuo.magapp.wjdaily.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of colour after each item: below it when orientation is 0 (a vertical list), else
 * to its right. thickness is in px, and inset is the gap left at both ends, also in px.
 */
class DividerItemDecoration(
    context: Context?,
    private val orientation: Int,
    private val thickness: Int,
    color: Int,
    private val inset: Int = 0
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == 0) outRect.set(0, 0, 0, thickness) else outRect.set(0, 0, thickness, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == 0) {
                // child.bottom does not include translation, so the divider stays at the item's
                // laid-out place while the item animates.
                val top = child.bottom.toFloat()
                // The line spans the list's inner width less inset at each end: width 1080, zero
                // padding and inset 30 give x from 30 to 1050.
                c.drawRect((parent.paddingLeft + inset).toFloat(), top, (parent.width - parent.paddingRight - inset).toFloat(), top + thickness, paint)
            } else {
                val left = child.right.toFloat()
                c.drawRect(left, (parent.paddingTop + inset).toFloat(), left + thickness, (parent.height - parent.paddingBottom - inset).toFloat(), paint)
            }
        }
    }
}
