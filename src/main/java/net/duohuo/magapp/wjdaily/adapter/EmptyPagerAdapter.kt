package net.duohuo.magapp.wjdaily.adapter

import android.view.View
import z2.a_2

/**
 * Pager with no pages; since it owns no views, isViewFromObject is always false.
 */
class EmptyPagerAdapter:a_2() {

    override fun getCount(): Int {
        return 0
    }

    override fun isViewFromObject(view: View, `object`: Any) = false
}
