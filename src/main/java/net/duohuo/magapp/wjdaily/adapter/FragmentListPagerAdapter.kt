/*
 * Pager adapter over a shared list of fragments: fragments is the same list object that was passed
 * in, so outside changes show after notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, the pager drops and re-requests every page on each notify.
 */
package net.duohuo.magapp.wjdaily.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(
    dataSource: MutableList<Fragment>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {
    val fragments: MutableList<Fragment> = dataSource

    private val fragmentManager: FragmentManager

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        return super.getPageTitle(position)
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Removes every fragment the manager holds, not only those in the list, and commitNow applies
     * the removal before returning.
     */
    fun removeAllFragments() {
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.fragments?.let {
            for (fragment in it) {
                transaction.remove(fragment)
            }
        }
        transaction.commitNow()
    }

    init {
        this.fragmentManager = fragmentManager
    }
}
