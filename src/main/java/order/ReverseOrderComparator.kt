package order

/**
 * Compares comparables in the reverse of their natural order.
 */
internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    /**
     * Returns the natural-order singleton, so reversed() alternates between the two objects.
     */
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
