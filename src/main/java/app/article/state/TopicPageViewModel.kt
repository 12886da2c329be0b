/*
 * Shows the feed of one topic. The constructor asks the page source for that topic's feed flow and
 * passes it to BaseFeedViewModel with the shared modules. TopicTitleFlow reads the successData()
 * view of feedState, and its collector maps each TopicPage to its title. stateIn with Eagerly
 * starts collecting in viewModelScope right away, so the title state fills without any subscriber.
 */
package app.article.state

import androidx.lifecycle.viewModelScope
import app.analytics.Screen
import app.auth.LoginController
import app.consent2.ConsentManager
import app.model.successData
import app.source.FavoritesSource
import app.source.PageSource
import app.source.RefreshSource
import tracking.TrackingModule
import app.web.WebViewPool
import content.pages.TopicPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import news.repository.ArticleRepository
import navigation.NavigationModule

class TopicPageViewModel(
    getFeedUseCase: PageSource,
    getCollapsedGroups: FavoritesSource,
    setGroupCollapsed: RefreshSource,
    trackingModule: TrackingModule,
    consentModule: ConsentManager,
    configModule: ArticleRepository,
    bannerAdModule: LoginController,
    navigationModule: NavigationModule,
    topicId: String,
    webViewStore: WebViewPool
) : BaseFeedViewModel<TopicPage>(
    getCollapsedGroups,
    setGroupCollapsed,
    trackingModule,
    consentModule,
    configModule,
    bannerAdModule,
    getFeedUseCase.getTopicFeed(topicId),
    navigationModule,
    webViewStore
) {

    override fun getLayout() = Screen.ThemeScreen

    // Page title, empty until a loaded page provides one
    val state = TopicTitleFlow(feedState.successData())
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * A null title emits nothing, so the previous title, or the empty start value, stays in place.
     */
    class TopicTitleFlow(private val upstream: Flow<TopicPage>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(TopicTitleCollector(collector))
        }

        class TopicTitleCollector<T>(private val downstream: FlowCollector<String>) :
            FlowCollector<T> {
            /**
             * Within TopicTitleFlow the upstream is a Flow<TopicPage>, so the cast to TopicPage
             * holds for every value it emits.
             */
            override suspend fun emit(value: T) {
                (value as TopicPage).title?.let { downstream.emit(it) }
            }
        }
    }
}
