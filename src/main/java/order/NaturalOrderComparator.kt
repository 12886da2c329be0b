package order

/**
 * Compares comparables in their natural order.
 */
internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    /**
     * Delegates to the receiver's compareTo, so the result's sign follows a's natural ordering
     * against b.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    /**
     * Returns the shared reverse singleton, so reversing twice yields this object again.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator
}
