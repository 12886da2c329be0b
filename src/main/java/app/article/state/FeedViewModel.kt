/*
 * Supplies the base feed view model with its dependencies and fixes the screen reported to
 * analytics as PlusScreen. The constructor takes the sources and modules in its own order and
 * passes them to BaseFeedViewModel in the base constructor's order. getFeedUseCase is invoked
 * once, during construction, and only its result reaches the base class.
 */
package app.article.state

import app.analytics.Screen
import app.auth.LoginController
import app.consent2.ConsentManager
import news.feed.model.FeedData
import navigation.NavigationModule
import app.source.FavoritesSource
import app.source.RefreshSource
import app.source.StateSource
import tracking.TrackingModule
import app.web.WebViewPool
import news.repository.ArticleRepository

/** [BaseFeedViewModel] implementation for the [Screen.PlusScreen] layout. */
class FeedViewModel(
    getFeedUseCase: StateSource,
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
    getFeedUseCase.invoke(),
    navigationModule,
    webViewStore
) {
    /**
     * Actions such as HeaderToggleAction call this to tag the fold events they track with the
     * screen.
     */
    override fun getLayout(): Screen {
        return Screen.PlusScreen
    }
}
