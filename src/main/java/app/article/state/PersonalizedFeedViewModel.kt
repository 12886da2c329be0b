/*
 * Drives the personalized feed. The constructor reads the current user id from the remote config
 * client, asks the category lookup for that user's feed and passes the flow to BaseFeedViewModel
 * with the shared modules.
 */
package app.article.state

import app.analytics.Screen
import app.auth.LoginController
import app.consent2.ConsentManager
import tracking.RemoteConfigClient
import tracking.TrackingModule
import analytics.AnalyticsTracker as FirebaseModule
import app.source.CategoryLookup
import app.source.FavoritesSource
import app.source.RefreshSource
import app.web.WebViewPool
import news.feed.model.FeedData
import news.repository.ArticleRepository
import navigation.NavigationModule

/**
 * The user id is read once during construction; a null id is replaced by an empty string through
 * orEmpty().
 */
class PersonalizedFeedViewModel(
    getMyPersonalizedFeedUseCase: CategoryLookup,
    getCollapsedGroups: FavoritesSource,
    setGroupCollapsed: RefreshSource,
    consentModule: ConsentManager,
    configModule: ArticleRepository,
    bannerAdModule: LoginController,
    trackingModule: TrackingModule,
    navigationModule: NavigationModule,
    remoteConfig: RemoteConfigClient?,
    webViewStore: WebViewPool
) : BaseFeedViewModel<FeedData>(
    getCollapsedGroups,
    setGroupCollapsed,
    trackingModule,
    consentModule,
    configModule,
    bannerAdModule,
    // The given module has to be the Firebase implementation
    getMyPersonalizedFeedUseCase.getPersonalizedFeed((remoteConfig as FirebaseModule).currentUserId().orEmpty()),
    navigationModule,
    webViewStore
) {

    /**
     * This feed reports the my-messages screen layout.
     */
    override fun getLayout() = Screen.MyMessagesScreen
}
