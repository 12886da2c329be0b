/*
 * Registers one shared EmptyStub instance as the app's CacheApi in Koin.
 */
package app.cache2

import app.cache.api.CacheApi
import app.marker.EmptyStub as CacheApiImpl
import org.koin.dsl.module

object CacheModule {
    val appModule = module {
        single<CacheApi> { CacheApiImpl() }
    }
}
