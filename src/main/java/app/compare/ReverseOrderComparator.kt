/*
 * Singleton comparator for descending order, paired with NaturalOrderComparator so that reversing
 * either one gives the other.
 */
package app.compare

import java.util.Comparator

/**
 * 按与自然顺序反向的顺序比较元素，相反的是 [NaturalOrderComparator].
 */
public object ReverseOrderComparator : Comparator<Comparable<Any?>> {

    /**
     * Swaps the operands, so comparing 1 with 2 gives 2.compareTo(1), a positive result that puts
     * 2 first.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = (b as Comparable<Any?>).compareTo(a)

    /** 按自然顺序比较元素. */
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
