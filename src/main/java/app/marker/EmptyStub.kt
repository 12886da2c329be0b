package app.marker

import cache.CacheApi

/** Empty implementation of [CacheApi]. */
class EmptyStub : CacheApi
