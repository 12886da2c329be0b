package flavor

import analytics.AnalyticsTracker
import app.auth.LoginControllerImpl
import app.onboarding.OnboardingRepository
import app.consent3.Tab
import app.env.AppConfig
import app.ivw.ContactInfoModule
import contentmenu.ContentMenuConfig
import login.subscription.AuthSession
import de.fenvatec.oneapp.oneapp.tracking.core.impl.TrackingModuleImpl
import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import mybrand.MybrandModule
import targets.BookmarkedArticlesTarget
import targets.PersonalizedTarget
import targets.ReadArticlesTarget

/** This flavor's configs for the feature modules. */
object FeatureConfigs {
    internal val cache = AppConfig.SerializersHolder.serializers
    val tracking = TrackingModuleImpl.Config()
    // The ElroNex channel that this flavor's pushes come through
    val push = "stz-oneapp"
    val onboarding = OnboardingRepository.Config(OnBoardingImages)

    object Additional {
        val analytics = AnalyticsTracker.Config()
        // The IVW measurement (INFOnline SZM): this flavor's offer identifier
        val contact = ContactInfoModule.ModuleScope(offerIdentifier = "aadstz")
    }
    val content = ContentMenuConfig()
    // Banner ads: test ads only in a test build
    val account = LoginControllerImpl.Config(isTestMode = false)
    // The login: this flavor's app id; made at each start, as the setting oneapp.sso.url may point at another sign-in server
    val login get() = AuthSession.LoginConfig(packageName = "de.fenvatec.oneapp")
    val search = app.search.ui.Config()
    // The offer page and the store's products: this flavor's tenant
    val pay = PayModuleImpl.Config(tenant = "stz")
    val consent = MybrandModule.MybrandConfig(
        listOf(
            Tab("Für mich", PersonalizedTarget),
            Tab("Gemerkt", BookmarkedArticlesTarget),
            Tab("Gelesen", ReadArticlesTarget),
        )
    )
}
