/*
 * Adds navigation singletons to a Koin module, using the router configuration passed in at
 * construction. Resolution chains from IntentProvider through IntentLauncher to DeepLinkRouter,
 * which is bound as NavigationModule. ArticleRepository, IntentFactory, PreferenceSource,
 * ActivityProvider and ConsentManager must be resolvable from other modules.
 */
package app.di.services

import activity.ActivityProvider
import launch.ConfigProvider
import navigation.NavigationModule
import navigation.NetworkMonitor
import navigation.SettingsReader
import app.consent2.ConsentManager
import app.settings.prefs.PreferenceSource
import org.koin.android.ext.koin.androidContext
import deeplink.DeepLinkRouter
import intent.ContextHolder
import intent.IntentLauncher
import intent.IntentProvider
import org.koin.core.module.Module
import navigation.IntentFactory
import news.repository.ArticleRepository

class ServicesModule(
    private val config: DeepLinkRouter.Config,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ConfigProvider> {
            IntentProvider(
                context = androidContext(),
                configModule = get<ArticleRepository>(),
                shareIntentProvider = get<IntentFactory>(),
                themeProvider = get<PreferenceSource>(),
            )
        }

        module.single<IntentLauncher> {
            IntentLauncher(
                oneAppIntentProvider = get<ConfigProvider>(),
                activeActivityProvider = get<ActivityProvider>(),
                consentModule = get<ConsentManager>(),
            )
        }

        module.single<NavigationModule> {
            DeepLinkRouter(
                oneAppNavigationHandler = get<IntentLauncher>(),
                config = config,
                routes = ArrayList(getAll<NetworkMonitor>()),
                handlers = ArrayList(getAll<SettingsReader>()),
                errorHandler = get<ContextHolder>(),
            )
        }

        // Koin singles are created lazily, so declaring this after the router still satisfies its
        // ContextHolder dependency.
        module.single<ContextHolder> {
            ContextHolder(
                context = androidContext(),
            )
        }
    }
}
