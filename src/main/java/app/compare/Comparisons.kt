package app.compare

/** 比较两个可空值, null 排在任何非 null 值之前. */
public fun <T : Comparable<T>> compareNullsFirst(a: T?, b: T?): Int {
    // The same reference, including two nulls, is equal without calling compareTo.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1

    return a.compareTo(b)
}
