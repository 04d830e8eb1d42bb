/*
 * Keeps the tab strip in step with the pager: whenever a page becomes selected, the tab at the
 * same position is selected as well.
 */
package net.duohuo.magapp.wjdaily.ui

import app.binding.TabbedRefreshBinding

import androidx.viewpager.widget.ViewPager

class PaiKePageChangeListener(private val activity: PaiKeActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        (activity.binding as TabbedRefreshBinding).tabLayout.selectTab((activity.binding as TabbedRefreshBinding).tabLayout.getTabAt(position), true)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
