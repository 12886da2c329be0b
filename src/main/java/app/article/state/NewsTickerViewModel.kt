/*
 * Drives the news ticker screen. It invokes the category source once to get the ticker's feed flow
 * and passes it, together with the shared modules, to BaseFeedViewModel. The only thing it adds on
 * top is the screen layout.
 */
package app.article.state

import app.analytics.Screen
import app.auth.LoginController
import app.consent2.ConsentManager
import tracking.TrackingModule
import news.feed.model.FeedData
import app.source.CategorySource
import app.source.FavoritesSource
import app.source.RefreshSource
import app.web.WebViewPool
import news.repository.ArticleRepository
import navigation.NavigationModule

class NewsTickerViewModel(
    getNewsTickerUseCase: CategorySource,
    getCollapsedGroups: FavoritesSource,
    setGroupCollapsed: RefreshSource,
    consentModule: ConsentManager,
    configModule: ArticleRepository,
    bannerAdModule: LoginController,
    trackingModule: TrackingModule,
    navigationModule: NavigationModule,
    webViewStore: WebViewPool
) : BaseFeedViewModel<FeedData>(
    getCollapsedGroups,
    setGroupCollapsed,
    trackingModule,
    consentModule,
    configModule,
    bannerAdModule,
    getNewsTickerUseCase(),
    navigationModule,
    webViewStore
) {

    /**
     * Identifies this view model's screen as the news ticker screen.
     */
    override fun getLayout() = Screen.NewsTickerScreen
}
