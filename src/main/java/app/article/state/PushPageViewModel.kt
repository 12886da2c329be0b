/*
 * Builds a feed view model over a Homepage flow, obtained by invoking the config source once, and
 * passes it to BaseFeedViewModel with the shared modules. It also reports the homepage screen
 * layout.
 */
package app.article.state

import app.analytics.Screen
import app.auth.LoginController
import app.consent2.ConsentManager
import app.notifications.PushNotifications
import app.source.ConfigSource
import app.source.FavoritesSource
import app.source.RefreshSource
import tracking.TrackingModule
import app.web.WebViewPool
import news.repository.ArticleRepository
import navigation.NavigationModule
import content.pages.Homepage

/**
 * Unlike the other parameters, pushModule is kept as a public property, so holders of this view
 * model can reach the push notification module.
 */
class PushPageViewModel(
    getFeedUseCase: ConfigSource,
    getCollapsedGroups: FavoritesSource,
    setGroupCollapsed: RefreshSource,
    consentModule: ConsentManager,
    configModule: ArticleRepository,
    bannerAdModule: LoginController,
    trackingModule: TrackingModule,
    navigationModule: NavigationModule,
    webViewStore: WebViewPool,
    val pushModule: PushNotifications
) : BaseFeedViewModel<Homepage>(
    getCollapsedGroups,
    setGroupCollapsed,
    trackingModule,
    consentModule,
    configModule,
    bannerAdModule,
    getFeedUseCase(),
    navigationModule,
    webViewStore
) {

    override fun getLayout() = Screen.HomepageScreen
}
