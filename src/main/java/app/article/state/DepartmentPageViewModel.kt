/*
 * Shows one department's feed. The constructor asks the article source for that department's feed
 * flow and hands it to BaseFeedViewModel along with the shared modules, then derives the page
 * title from the loaded data. DepartmentTitleFlow wraps the successData() view of feedState, and
 * its collector turns each DepartmentPage into its title. stateIn keeps the latest value for the
 * screen.
 */
package app.article.state

import androidx.lifecycle.viewModelScope
import app.analytics.Screen
import app.auth.LoginController
import app.consent2.ConsentManager
import app.model.successData
import app.source.ArticleSource
import app.source.FavoritesSource
import app.source.RefreshSource
import tracking.TrackingModule
import app.web.WebViewPool
import content.pages.DepartmentPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import news.repository.ArticleRepository
import navigation.NavigationModule

/**
 * The department feed is requested once, while the base class arguments are built, so departmentId
 * cannot change afterwards.
 */
class DepartmentPageViewModel(
    getFeedUseCase: ArticleSource,
    getCollapsedGroups: FavoritesSource,
    setGroupCollapsed: RefreshSource,
    trackingModule: TrackingModule,
    consentModule: ConsentManager,
    configModule: ArticleRepository,
    bannerAdModule: LoginController,
    navigationModule: NavigationModule,
    webViewStore: WebViewPool,
    departmentId: String
) : BaseFeedViewModel<DepartmentPage>(
    getCollapsedGroups,
    setGroupCollapsed,
    trackingModule,
    consentModule,
    configModule,
    bannerAdModule,
    getFeedUseCase.getDepartmentFeed(departmentId),
    navigationModule,
    webViewStore
) {

    override fun getLayout() = Screen.SectionScreen

    // Page title, empty until a loaded page provides one
    val state = DepartmentTitleFlow(feedState.successData())
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Pages whose title is null emit nothing, so the state keeps the previous title instead of
     * being reset.
     */
    class DepartmentTitleFlow(private val upstream: Flow<DepartmentPage>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(DepartmentTitleCollector(collector))
        }

        class DepartmentTitleCollector<T>(private val downstream: FlowCollector<String>) :
            FlowCollector<T> {
            override suspend fun emit(value: T) {
                (value as DepartmentPage).title?.let { downstream.emit(it) }
            }
        }
    }
}
