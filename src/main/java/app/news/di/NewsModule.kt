/*
 * A Koin module setup that registers a singleton list store built by RepositoryFactory, and two
 * singletons taken directly from the given ResolverConfig. It also registers a view model built by
 * NewsViewModelFactory.
 */
package app.news.di

import app.consent.callbacks.ContextStringCheck
import app.consent.callbacks.ResultMapper
import app.ads.viewmodel.TeaserFeature as NewsListStore
import app.ads.viewmodel.AdsViewModel as ViewModel
import app.teaser.TeaserProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

class NewsModule(
    private val holder: TeaserProvider.ResolverConfig,
) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<NewsListStore>(definition = RepositoryFactory)
        module.single<ResultMapper> { holder.labelResolver }
        module.single<ContextStringCheck> { holder.clientResolver }
        module.viewModel<ViewModel>(definition = NewsViewModelFactory)
    }

}
