package app.marker

import app.cache.api.CacheApi

/** Empty implementation of [CacheApi]. */
class EmptyStub : CacheApi
