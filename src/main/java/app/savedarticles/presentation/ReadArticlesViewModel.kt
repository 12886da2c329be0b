/*
 * Backs a read-articles list with a paged list, a state value and one-off events. The paged list
 * comes from the repository held by getReadArticlesUseCase, each ReadArticle becoming a
 * SavedArticleState, and is cached in viewModelScope so new collectors reuse the pages already
 * loaded. uiState tracks the readArticles part of configModule's observed article state.
 * onReselected sends ScrollToTop through events, which has no replay, so only collectors
 * subscribed at that moment see it.
 */
package app.savedarticles.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.model.Tracking as ReadArticlesConfig
import navigation.NavigationModule
import app.readarticle.ReadArticle
import news.repository.ArticleRepository
import savedarticles.ReadArticlesRepositoryHolder
import tracking.TrackingModule
import savedarticles.ui.ReadArticlesState

class ReadArticlesViewModel(
    getReadArticlesUseCase: ReadArticlesRepositoryHolder,
    navigationModule: NavigationModule,
    trackingModule: TrackingModule,
    configModule: ArticleRepository
) : ViewModel() {

    val navigationModule = navigationModule
    val trackingModule: TrackingModule = trackingModule

    private val mutableEvents = MutableSharedFlow<State2>()
    val events = mutableEvents

    val pagingData: Flow<PagingData<ReadArticlesState>> =
        getReadArticlesUseCase
            .readArticlesRepository
            .getAllReadArticles()
            .map { pagingData ->
                pagingData.map<ReadArticle, ReadArticlesState> {
                    ReadArticlesState.SavedArticleState(
                        it.savedArticleInfo,
                        it.isSaved
                    )
                }
            }
            .cachedIn(viewModelScope)

    /**
     * Nulls are dropped, so the value stays null only until the first non-null readArticles
     * arrives; WhileSubscribed stops observing once no collector remains.
     */
    val uiState: StateFlow<ReadArticlesConfig?> = configModule.observeArticleState()
        .mapNotNull { it?.readArticles }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

    // Asks the list to scroll back to the top.
    fun onReselected() {
        // emit suspends, so it runs in a coroutine.
        viewModelScope.launch {
            mutableEvents.emit(State2.ScrollToTop)
        }
    }

    sealed class State2 {
        object ScrollToTop : State2()
    }
}
