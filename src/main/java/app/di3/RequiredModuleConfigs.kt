/*
 * Gathers the per-feature configuration objects, two URLs and a channel id into one value that the
 * dependency setup reads. The primary constructor is private, so callers use the secondary one.
 * That constructor fills subscriptionUrl and feedbackUrl with constants and passes every other
 * argument through in order. As a data class, its equality and toString cover all fourteen
 * properties.
 */
package app.di3

import app.auth.LoginControllerImpl
import contentmenu.ContentMenuConfig
import de.fenvatec.oneapp.oneapp.tracking.core.impl.TrackingModuleImpl
import deeplink.DeepLinkRouter
import login.subscription.AuthSession as LoginModule
import mybrand.MybrandModule
import news.network.RetrofitProvider
import app.onboarding.OnboardingRepository as OnboardingModule
import app.search.ui.Config as SearchConfigEngine
import app.tabs.TabsConfig
import app.teaser.TeaserProvider

/**
 * The secondary constructor passes its arguments by position. subscriptionUrl, feedbackUrl and
 * channelId are all Strings, so reordering these properties without updating that call would still
 * compile but would put the wrong values into these fields.
 */
data class RequiredModuleConfigs private constructor(
    val navigationConfig: DeepLinkRouter.Config,
    val networkConfig: RetrofitProvider.Config,
    val baseappConfig: TabsConfig,
    val loginConfig: LoginModule.LoginConfig,
    val mybrandConfig: MybrandModule.MybrandConfig,
    val onBoardingConfig: OnboardingModule.Config,
    val searchConfig: SearchConfigEngine,
    val teaserConfig: TeaserProvider.ResolverConfig,
    val adConfig: LoginControllerImpl.Config,
    val subscriptionUrl: String,
    val feedbackUrl: String,
    val trackingConfig: TrackingModuleImpl.Config,
    val contentMenuConfig: ContentMenuConfig,
    val channelId: String
) {
    // The subscription and feedback URLs are fixed; all other configs come from the caller
    constructor(
        navigationConfig: DeepLinkRouter.Config,
        networkConfig: RetrofitProvider.Config,
        baseappConfig: TabsConfig,
        loginConfig: LoginModule.LoginConfig,
        mybrandConfig: MybrandModule.MybrandConfig,
        onBoardingConfig: OnboardingModule.Config,
        searchConfig: SearchConfigEngine,
        teaserConfig: TeaserProvider.ResolverConfig,
        adConfig: LoginControllerImpl.Config,
        trackingConfig: TrackingModuleImpl.Config,
        contentMenuConfig: ContentMenuConfig,
        channelId: String
    ) : this(
        navigationConfig,
        networkConfig,
        baseappConfig,
        loginConfig,
        mybrandConfig,
        onBoardingConfig,
        searchConfig,
        teaserConfig,
        adConfig,
        "https://play.google.com/store/account/subscriptions?sku=example_subscription&package=com.example.newsapp",
        "https://easy-feedback.de/exampleapp/1000000/Example",
        trackingConfig,
        contentMenuConfig,
        channelId
    )
}
