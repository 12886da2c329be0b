package app.cache

/** The scope part of a `CacheKey`; nothing reads more of it than its identity. */
interface CacheScope
