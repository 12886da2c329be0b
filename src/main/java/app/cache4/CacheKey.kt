package app.cache4

import app.cache.CacheKind
import app.cache.CacheScope

/**
 * Key made of a scope, an optional qualifier and a kind, compared structurally.
 */
data class CacheKey(
    val scope: CacheScope,
    val qualifier: String?,
    val kind: CacheKind,
) : BaseCacheKey()
