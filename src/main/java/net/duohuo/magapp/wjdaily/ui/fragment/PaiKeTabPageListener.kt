/*
 * Keeps PaiKeFragment's tab strip in step with its view pager. When a page is selected, the tab at
 * the same index is selected, and scroll events are ignored.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import androidx.viewpager.widget.ViewPager

class PaiKeTabPageListener(private val fragment: PaiKeFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        fragment.binding.tabLayout.selectTab(fragment.binding.tabLayout.getTabAt(position), true)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
