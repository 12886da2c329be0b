/*
 * Koin singletons: an InMemoryStore registered as Clearable, and a BasePlayerModule built with it
 * and also resolvable as ArticleDataSource.
 */
package app.di

import ad.ArticleDataSource
import app.storage.InMemoryStore
import media.baseplayer.BasePlayerModule
import news.contract.Clearable
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val AppModule = module {
    single { BasePlayerModule(this.androidContext(), get<Clearable>()) } bind ArticleDataSource::class

    single<Clearable> { InMemoryStore() }
}
