/*
 * Defines the consent Koin module with two singletons: a ConsentManager built by
 * ConsentPresenterDefinition and a SourcePointController built by ConsentImplDefinition.
 */
package app.consent.di

import app.consent2.ConsentManager
import org.koin.dsl.module
import org.koin.core.module.Module

object ConsentModule {
    /**
     * Built once, when ConsentModule is first accessed.
     */
    val consentModule = module(moduleDeclaration = ConsentModuleDefinition.instance)

    class ConsentModuleDefinition : Function1<Module, Unit> {
        companion object {
            val instance = ConsentModuleDefinition()
        }

        override fun invoke(module: Module) {
            // Bound under ConsentManager, so lookups must request that type.
            module.single<ConsentManager>(definition = ConsentPresenterDefinition.instance)
            // The consent controller is created eagerly when Koin starts
            module.single(createdAtStart = true, definition = ConsentImplDefinition.instance)
        }
    }
}
