/*
 * Toggles the news detail scroll position: from the top it scrolls to the anchor view, and from
 * anywhere else it returns to the top.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.View

class ScrollToggleListener(val activity: NewsDetailActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(activity) {
            val b = binding
            val location = IntArray(2)
            // The anchor's window position is read before scrolling, so at scrollY 0 it reflects
            // the unscrolled layout.
            b.anchorView.getLocationInWindow(location)

            binding.run {
                // at the top: scroll down to the anchor; otherwise scroll back to the top
                if (scrollView.scrollY == 0) {
                    val anchorY = location[1]
                    val barH = b.bottomBar.height
                    val statusBarH = getStatusBarHeight()
                    scrollView.run {
                        // For example, with anchorY 1200, a bar of 100 and a status bar of 60, it
                        // scrolls 1040 over 250 ms, which brings the anchor 160 px from the window
                        // top; X is reset to 0.
                        smoothScrollBy(0 - scrollX, anchorY - barH - statusBarH - scrollY, 250)
                    }
                } else {
                    scrollView.run {
                        // Scrolls by the negated offsets, which brings both X and Y back to 0.
                        smoothScrollBy(0 - scrollX, 0 - scrollY, 250)
                    }
                }
            }
        }
    }

}
