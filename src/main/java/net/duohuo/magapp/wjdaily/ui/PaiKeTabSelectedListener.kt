/*
 * Mirrors tab selection onto the pager and recolors each tab's custom TextView: red when selected,
 * the secondary text color when not. Together with PaiKePageChangeListener, this keeps tabs and
 * pages in sync.
 */
package net.duohuo.magapp.wjdaily.ui

import android.widget.TextView
import app.binding.TabbedRefreshBinding
import com.google.android.material.tabs.TabLayout
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.parseColor

class PaiKeTabSelectedListener(private val activity: PaiKeActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab falls back to page 0.
        val position = tab?.position ?: 0
        (activity.binding as TabbedRefreshBinding).pager.setCurrentItem(position)

        // Every tab needs a TextView as its custom view, or this cast throws.
        val tabTextView = tab?.customView as TextView
        val selectedColor = parseColor("#FFE22315")
        tabTextView.setTextColor(selectedColor)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabTextView = tab?.customView as TextView
        val unselectedColor = getColorCompat(activity, R.color.text_color_second)
        tabTextView.setTextColor(unselectedColor)
    }
}
