package bannerad

import app.auth.LoginController
import app.auth.LoginControllerImpl
import de.fenvatec.oneapp.oneapp.bannerad.model.ApiAd
import de.fenvatec.oneapp.oneapp.bannerad.model.ApiAdJsonAdapter
import fallback.FallbackProvider
import json.MoshiAdapterRegistry
import org.koin.core.module.Module

class BannerAdModuleDefinition(
    private val registry: MoshiAdapterRegistry,
    private val definition: LoginControllerImpl.LoginConfig,
) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<LoginController> {
            LoginControllerImpl(
                com.taboola.android.utils.a_2.b(this),
                get(),
                get(),
                definition
            )
        }

        // Registers the Moshi adapter for banner ads under the "bannerAd" name
        registry.registerAdapter(
            ApiAd::class.java,
            listOf("bannerAd"),
            listOf(FallbackProvider::class),
            ::ApiAdJsonAdapter
        )
    }
}
