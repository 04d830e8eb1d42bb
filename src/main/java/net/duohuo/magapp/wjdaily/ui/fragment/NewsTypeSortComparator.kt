/*
 * Orders news types by their sort field in ascending order, using compareValues.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import net.duohuo.magapp.wjdaily.NewsTypeInfo

class NewsTypeSortComparator : Comparator<NewsTypeInfo> {
    override fun compare(o1: NewsTypeInfo, o2: NewsTypeInfo): Int {
        return compareValues(o1.sort, o2.sort)
    }
}
