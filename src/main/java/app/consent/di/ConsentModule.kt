package app.consent.di

import app.consent2.ConsentManager
import com.google.android.gms.internal.ads.ra0
import org.koin.core.module.Module

object ConsentModule {
    val consentModule = ra0.b(ConsentModuleDefinition.instance)

    class ConsentModuleDefinition : Function1<Module, Unit> {
        companion object {
            val instance = ConsentModuleDefinition()
        }

        override fun invoke(module: Module) {
            module.single<ConsentManager>(definition = ConsentPresenterDefinition.instance)
            // The consent controller is created eagerly when Koin starts
            module.single(createdAtStart = true, definition = ConsentImplDefinition.instance)
        }
    }
}
