package app.news.di

import app.consent.callbacks.ContextStringCheck
import app.consent.callbacks.ResultMapper
import app.di.services.CallbackAdapter
import app.ads.viewmodel.NewsListStore
import app.news.ViewModel
import app.teaser.TeaserProvider
import app.ui2.DefinitionRegistry
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import rn.ScopeRegistry

class NewsModule(
    private val holder: TeaserProvider.ResolverConfig,
) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Singletons are queued for eager creation when the module asks for it
        CallbackAdapter.createObservable<NewsListStore>(
            definition = BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                qualifier = null,
                kind = Kind.Singleton,
                definition = RepositoryFactory,
                primaryType = NewsListStore::class,
            ),
            builder = module,
        ).let {
            if (module._createdAtStart) {
                module.eagerInstances.add(it)
            }
        }

        CallbackAdapter.createObservable<ResultMapper>(
            definition = BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                qualifier = null,
                kind = Kind.Singleton,
                definition = { _ -> holder.labelResolver },
                primaryType = ResultMapper::class,
            ),
            builder = module,
        ).let { if (module._createdAtStart) module.eagerInstances.add(it) }

        CallbackAdapter.createObservable<ContextStringCheck>(
            definition = BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                qualifier = null,
                kind = Kind.Singleton,
                primaryType = ContextStringCheck::class,
                definition = { _ -> holder.clientResolver },
            ),
            builder = module,
        ).let { if (module._createdAtStart) module.eagerInstances.add(it) }
        DefinitionRegistry.register(
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                qualifier = null,
                kind = Kind.Factory,
                definition = NewsViewModelFactory,
                primaryType = ViewModel::class,
            ),
            builder = module,
        )
    }

}
