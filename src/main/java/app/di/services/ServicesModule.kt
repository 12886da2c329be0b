package app.di.services

import activity.ActivityProvider
import api.ConfigProvider
import api.NavigationModule
import api.NetworkMonitor
import api.SettingsReader
import app.consent2.ConsentManager
import app.settings.prefs.PreferenceSource
import com.taboola.android.utils.androidContext
import deeplink.DeepLinkRouter
import definition.BeanDefinition
import definition.Kind
import intent.ContextHolder
import intent.IntentLauncher
import intent.IntentProvider
import module.Module
import navigation.IntentFactory
import news.repository.ArticleRepository
import registry.ScopeRegistry

class ServicesModule(
    private val config: DeepLinkRouter.Config,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        val def1 =
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = ConfigProvider::class,
                qualifier = null,
                definition = {
                    IntentProvider(
                        context = androidContext(),
                        repository = get<ArticleRepository>(),
                        intentFactory = get<IntentFactory>(),
                        settingsReader = get<PreferenceSource>(),
                    )
                },
                kind = Kind.Singleton,
            )
        val factory1 = CallbackAdapter.createObservable(def1, module)
        if (module._createdAtStart) {
            module.eagerInstances.add(factory1)
        }

        val def2 =
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = IntentLauncher::class,
                qualifier = null,
                definition = {
                    IntentLauncher(
                        config = get<ConfigProvider>(),
                        activityProvider = get<ActivityProvider>(),
                        consentManager = get<ConsentManager>(),
                    )
                },
                kind = Kind.Singleton,
            )
        val factory2 = CallbackAdapter.createObservable(def2, module)
        if (module._createdAtStart) {
            module.eagerInstances.add(factory2)
        }

        val def3 =
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = NavigationModule::class,
                qualifier = null,
                definition = {
                    DeepLinkRouter(
                        launcher = get<IntentLauncher>(),
                        config = config,
                        network = getAll<NetworkMonitor>(),
                        settings = getAll<SettingsReader>(),
                        contextHolder = get<ContextHolder>(),
                    )
                },
                kind = Kind.Singleton,
            )
        val factory3 = CallbackAdapter.createObservable(def3, module)
        if (module._createdAtStart) {
            module.eagerInstances.add(factory3)
        }

        val def4 =
            BeanDefinition(
                scopeQualifier = ScopeRegistry.rootScopeQualifier,
                primaryType = ContextHolder::class,
                qualifier = null,
                definition = {
                    ContextHolder(
                        context = androidContext(),
                    )
                },
                kind = Kind.Singleton,
            )
        val factory4 = CallbackAdapter.createObservable(def4, module)
        if (module._createdAtStart) {
            module.eagerInstances.add(factory4)
        }
    }
}
