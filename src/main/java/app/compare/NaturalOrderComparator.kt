/*
 * Singleton comparator that orders values by their own compareTo, and whose reversed() returns the
 * matching singleton instead of building a wrapper.
 */
package app.compare

import java.util.Comparator

/**
 * 按自然顺序比较元素，相反的是 [ReverseOrderComparator].
 */
public object NaturalOrderComparator : Comparator<Comparable<Any?>> {

    /**
     * Returns a.compareTo(b) unchanged, so a negative result puts a first.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = (a as Comparable<Any?>).compareTo(b)

    /** 按与自然顺序反向的顺序比较元素. */
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrderComparator
}
