/*
 * Switches the main ViewPager to the clicked tab and then repaints every tab's icons and labels to
 * show which one is selected. One instance is created per tab, holding that tab's page index and
 * MainTab value. The repaint walks each tab's view children and styles ImageViews and TextViews
 * differently. The INDEX tab's icon is handled as a special case.
 */
package net.duohuo.magapp.wjdaily.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.enum_.MainTab
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.parseColor

class MainTabClickListener(
    val activity: MainActivityViewPager,
    val tabIndex: Int,
    val clickedTab: MainTab,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(activity) {
            val index = tabIndex
            val tab = clickedTab
            // The false argument jumps straight to the page with no scroll animation.
            binding.viewPagerVideo.setCurrentItem(index, false)

            // For example, clicking a tab other than INDEX gives that tab a primary-tinted icon
            // and label, turns the INDEX icon grey, and leaves the other icons plain with grey
            // labels. Clicking INDEX leaves every icon untinted.
            tabs.forEach {
                val tab2 = it

                // The !! throws if any tab has no view yet, so the tabs must have been laid out
                // before a click.
                it.view!!.run {
                    for (n in 0 until childCount) {
                        when (val v = getChildAt(n)) {
                            is ImageView -> {
                                // The filter is cleared first so that a tint from an earlier
                                // selection never stays on an unselected icon.
                                v.clearColorFilter()
                                if (tab2 == MainTab.INDEX) {
                                    // the index tab icon is shown in grayscale while another tab is selected
                                    if (tab != tab2) {
                                        val matrix = ColorMatrix()
                                        matrix.setSaturation(0f)
                                        val filter = ColorMatrixColorFilter(matrix)
                                        v.colorFilter = filter
                                    }
                                } else {
                                    if (tab == tab2) {
                                        v.setColorFilter(getColorCompat(this@with, R.color.colorPrimary))
                                    }
                                }
                            }
                            is TextView -> {
                                val selectedColor = getColorCompat(this@with, R.color.colorPrimary)
                                val grayColor = parseColor("#9DA4AE")
                                // Labels take the primary colour only on the clicked tab and a
                                // fixed grey everywhere else.
                                v.setTextColor(if (tab == tab2) selectedColor else grayColor)
                            }
                        }
                    }
                }
            }
        }
    }
}
