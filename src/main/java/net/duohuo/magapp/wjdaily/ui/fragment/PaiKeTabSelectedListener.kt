/*
 * Drives PaiKeFragment's pager from its tab strip and recolors tab labels. A selected tab moves
 * the pager to its position and gets a fixed highlight color, while an unselected one returns to
 * textXN. Each tab's customView must be a TextView for the casts to succeed.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.parseColor

class PaiKeTabSelectedListener(private val fragment: PaiKeFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.binding.pager.currentItem = tab?.position ?: 0
        (tab?.customView as TextView).setTextColor(parseColor("#FFE22315"))
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        (tab?.customView as TextView).setTextColor(fragment.getColorCompat(R.color.textXN))
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
