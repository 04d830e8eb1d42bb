/*
 * Pager adapter that reports zero pages, so a ViewPager given it has nothing to show.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.view.View
import androidx.viewpager.widget.PagerAdapter

class EmptyPagerAdapter:PagerAdapter() {

    override fun getCount(): Int {
        return 0
    }

    override fun isViewFromObject(view: View, `object`: Any) = false
}
