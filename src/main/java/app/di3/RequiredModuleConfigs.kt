package app.di3

// Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles": import ads.AdsModule
import contentmenu.ContentMenuConfig
import de.fenvatec.oneapp.oneapp.tracking.core.impl.TrackingModuleImpl
import deeplink.DeepLinkRouter
// Held out until "Login and purchase: signing in and out, the subscription status, the offer page, buying and restoring": import login.LoginModule
import mybrand.MybrandModule
import news.network.RetrofitProvider
import app.onboarding.OnboardingRepository as OnboardingModule
// Held out until "Search: searching articles, with the last search terms": import search.SearchConfigEngine
import app.tabs.TabsConfig
// Held out until "Feeds: homepage, department and topic pages, news ticker, brand plus and the personalised feed, with their teasers": import app.teaser.TeaserProvider

data class RequiredModuleConfigs private constructor(
    val navigationConfig: DeepLinkRouter.Config,
    val networkConfig: RetrofitProvider.Config,
    val baseappConfig: TabsConfig,
    // Held out until "Login and purchase: signing in and out, the subscription status, the offer page, buying and restoring": val loginConfig: LoginModule.LoginConfig,
    val mybrandConfig: MybrandModule.MybrandConfig,
    val onBoardingConfig: OnboardingModule.Config,
    // Held out until "Search: searching articles, with the last search terms": val searchConfig: SearchConfigEngine,
    // Held out until "Feeds: homepage, department and topic pages, news ticker, brand plus and the personalised feed, with their teasers": val teaserConfig: TeaserProvider.ResolverConfig,
    // Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles": val adConfig: AdsModule.AdConfig,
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
        // Held out until "Login and purchase: signing in and out, the subscription status, the offer page, buying and restoring": loginConfig: LoginModule.LoginConfig,
        mybrandConfig: MybrandModule.MybrandConfig,
        onBoardingConfig: OnboardingModule.Config,
        // Held out until "Search: searching articles, with the last search terms": searchConfig: SearchConfigEngine,
        // Held out until "Feeds: homepage, department and topic pages, news ticker, brand plus and the personalised feed, with their teasers": teaserConfig: TeaserProvider.ResolverConfig,
        // Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles": adConfig: AdsModule.AdConfig,
        trackingConfig: TrackingModuleImpl.Config,
        contentMenuConfig: ContentMenuConfig,
        channelId: String
    ) : this(
        navigationConfig,
        networkConfig,
        baseappConfig,
        // Held out until "Login and purchase: signing in and out, the subscription status, the offer page, buying and restoring": loginConfig,
        mybrandConfig,
        onBoardingConfig,
        // Held out until "Search: searching articles, with the last search terms": searchConfig,
        // Held out until "Feeds: homepage, department and topic pages, news ticker, brand plus and the personalised feed, with their teasers": teaserConfig,
        // Held out until "Ads and Taboola: banner ads in feeds and articles, the ad test mode, and the Taboola widget under articles": adConfig,
        "https://play.google.com/store/account/subscriptions?sku=example_subscription&package=com.example.newsapp",
        "https://easy-feedback.de/exampleapp/1000000/Example",
        trackingConfig,
        contentMenuConfig,
        channelId
    )
}
