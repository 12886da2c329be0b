/*
 * Is applied as a function to a Koin module: invoking it declares one shared LoginController and,
 * outside the module, registers the ApiAd JSON adapter with the passed registry.
 */
package bannerad

import app.auth.LoginController
import app.auth.LoginControllerImpl
import de.fenvatec.oneapp.oneapp.bannerad.model.ApiAd
import de.fenvatec.oneapp.oneapp.bannerad.model.ApiAdJsonAdapter
import fallback.FallbackProvider
import kb.MoshiAdapterRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

class BannerAdModuleDefinition(
    private val registry: MoshiAdapterRegistry,
    private val definition: LoginControllerImpl.Config,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<LoginController> {
            // Koin builds this only when a LoginController is first requested, resolving both
            // get() calls by the constructor's parameter types.
            LoginControllerImpl(
                androidContext(),
                get(),
                get(),
                definition
            )
        }

        // Registers the Moshi adapter for banner ads under the "bannerAd" name
        registry.register(
            ApiAd::class.java,
            listOf("bannerAd"),
            listOf(FallbackProvider::class),
            ::ApiAdJsonAdapter
        )
    }
}
