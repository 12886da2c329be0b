package app.cache.api

/** The cache's API as `CacheModule` binds it and `EmptyStub` implements it; its callers use no member of it. */
interface CacheApi
