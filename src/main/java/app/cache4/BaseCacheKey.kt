package app.cache4

/** Base of the cache keys; `CacheKey` compares by its data class members. */
abstract class BaseCacheKey
