/*
 * Registers the onboarding's bindings into a Koin module when invoked as a function on it, using
 * the given config for the image resolver.
 */
package onboardingimpl

import app.notifications.PushNotifications
import app.onboarding.OnboardingRepository
import app.search2.SearchController
import author.factory.AuthorComponentFactory
import de.fenvatec.oneapp.oneapp.onboarding.ui.OnBoardingFragment
import onboarding.OnBoardingFragmentImpl
import onboarding.OnBoardingViewModel
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** The onboarding: whether it has been shown, its fragment and view model, and the flavor's images for its pages. */
class OnboardingModuleDeclaration(private val config: OnboardingRepository.Config) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // One OnboardingRepository is built per Koin container, with its second dependency
        // resolved as PushNotifications.
        module.single<SearchController> { OnboardingRepository(get(), get<PushNotifications>()) }
        // The same resolver object from the config is handed out on every request.
        module.single<AuthorComponentFactory> { config.onBoardingImageResourceResolver }
        module.viewModel { OnBoardingViewModel(get(), get(), get()) }
        // Requests for OnBoardingFragment are answered with a new OnBoardingFragmentImpl.
        module.fragment<OnBoardingFragment> { OnBoardingFragmentImpl() }
    }
}
