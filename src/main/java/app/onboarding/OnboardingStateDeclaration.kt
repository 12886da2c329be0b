package app.onboarding

import app.search2.SearchController
import org.koin.core.module.Module

/** Whether the onboarding has been shown: the state that the main screen decides on. */
object OnboardingStateDeclaration : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<SearchController> { OnboardingRepository(get(), get()) }
    }
}
