/*
 * Sets per-item offsets for a grid RecyclerView. Every item gets fixed top and bottom gaps.
 * Horizontal gaps depend on the item's column, with optional outer edge spacing on the first and
 * last columns.
 */
package net.duohuo.magapp.wjdaily.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val topSpacing: Int = 0,
    private val bottomSpacing: Int = spacing,
    private var includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {
    /**
     * Uses a top gap of 0 and a bottom gap equal to spacing, and sets only the edge flag.
     */
    constructor(spanCount: Int, spacing: Int, includeEdge: Boolean) : this(
        spanCount,
        spacing,
        0,
        spacing,
        includeEdge
    )
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = bottomSpacing
        outRect.top = topSpacing
        // The inner gap is two thirds of spacing, truncated. For example, spacing 30 gives 20: the
        // first column gets right 20, middle columns get 10 on each side, and the last column gets
        // left 20.
        val inSpacing = (spacing / 1.5).toInt()
        val position = parent.getChildLayoutPosition(view) // item position
        // The column is the position modulo spanCount, so position 7 with 3 spans is column 1.
        // With spanCount 1, every item takes the first branch.
        val column = position % spanCount //item column
        if (column == 0) {
            outRect.left = if (includeEdge) spacing else 0
            outRect.right = inSpacing
        } else if (column == spanCount - 1) {
            outRect.right = if (includeEdge) spacing else 0
            outRect.left = inSpacing
        } else {
            outRect.left = inSpacing / 2
            outRect.right = inSpacing / 2
        }
    }
}
