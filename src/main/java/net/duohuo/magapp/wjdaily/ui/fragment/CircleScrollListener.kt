/*
 * Asks CircleFragment to load more circles whenever scrolling leaves the final list item visible.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import androidx.recyclerview.widget.RecyclerView

class CircleScrollListener(private val fragment: CircleFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        val itemCount = fragment.layoutManager.itemCount
        val position = fragment.layoutManager.findLastVisibleItemPosition()
        val visibleEnd = position + 1
        // Example: with 20 items and last visible position 19, visibleEnd is 20, so
        // loadCircles(false) runs; it runs again on every later scroll event while the end stays
        // visible.
        if (visibleEnd == itemCount) {
            fragment.loadCircles(false)
        }
    }
}
