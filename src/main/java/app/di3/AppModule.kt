/*
 * Registers the app's core dependencies into a Koin module that is passed in by whoever invokes
 * this object. It adds the theme, the shared adapter registry, the main screen view model, a
 * navigation fragment factory, build metadata and the environment. The build metadata takes its
 * two URLs from RequiredModuleConfigs. The navigation handler is registered once and serves two
 * types, and the container also registers itself so it can be injected.
 */
package app.di3

import androidx.fragment.app.FragmentFactory
import app.consent3.BuildMetadata
import app.consent3.Environment
import kb.MoshiAdapterRegistry
import app.mainscreen.MainActivityViewModel
import navigation.routes.NavigationFragmentFactory
import navigation.routes.NavigationTargetHandler
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.bind
import navigator.FragmentFactory2
import navigation.NetworkMonitor
import app.startup.AppTheme
import app.theme.TenantThemeConfig
import app.model.AppVersion

internal class AppModule(
    private val sharedInstance: MoshiAdapterRegistry,
    private val configs: RequiredModuleConfigs
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // Koin creates single definitions lazily by default, so the theme is read from
            // AppTheme on first lookup, not when the module is built.
            single<TenantThemeConfig> { AppTheme.theme }

            single { sharedInstance }

            newModules()

            // This needs a FragmentFactory registered in the container and an Android context set
            // on Koin, since the class loader is taken from that context.
            single<FragmentFactory2> { NavigationFragmentFactory(get<FragmentFactory>(), androidContext().classLoader) }

            single<BuildMetadata> {
                // The parse runs when BuildMetadata is first resolved. A null result makes that
                // lookup throw IllegalStateException rather than produce metadata with no version.
                val version = AppVersion.parse("5.5.2+24100704")
                    ?: throw IllegalStateException("VERSION_NAME=5.5.2+24100704 is not following Semantic Versioning")
                BuildMetadata(
                    appVersion = version,
                    subscriptionUrl = configs.subscriptionUrl,
                    feedbackUrl = configs.feedbackUrl,
                )
            }

            single { Environment() }

            // With bind, lookups for NetworkMonitor return this same NavigationTargetHandler
            // instance, so both types share one object and its state.
            single<NavigationTargetHandler> { NavigationTargetHandler() } bind NetworkMonitor::class

            single<Koin> { getKoin() }
        }
    }

    private fun Module.newModules() {
        viewModel {
            // Each get() is resolved from the type of the matching constructor parameter, so all
            // six types must be registered in the container.
            MainActivityViewModel(get(), get(), get(), get(), get(), get())
        }
    }
}
