package app.cache

/** The kind part of a `CacheKey`; nothing reads more of it than its identity. */
interface CacheKind
