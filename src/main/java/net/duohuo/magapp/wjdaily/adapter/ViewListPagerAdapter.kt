/*
 * Pager adapter over a fixed list of prebuilt views. Each page view is added to the container when
 * it is instantiated and removed when it is destroyed, and the view itself serves as the page key.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewListPagerAdapter(val pages: List<View>) : PagerAdapter() {

    override fun getCount(): Int {
        return pages.size
    }

    /**
     * A view can have only one parent, so destroyItem must remove a page before it is added again.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pages[position])
        return pages[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    // POSITION_NONE: item position changed, page is rebuilt on data change
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
