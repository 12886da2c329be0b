package app.cache2

import app.cache.api.CacheApi
import app.cache.impl.CacheApiImpl
import org.koin.dsl.module

object CacheModule {
    val appModule = module {
        single<CacheApi> { CacheApiImpl() }
    }
}
