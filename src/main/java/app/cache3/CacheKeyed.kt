package app.cache3

/**
 * An owner that can be resolved to a value stored under a key.
 */
interface CacheKeyed {
    /**
     * The key identifying this owner.
     */
    val cacheKey: String

    /**
     * Resolves this owner to its value.
     */
    fun resolve(): Any
}
