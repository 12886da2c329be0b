/*
 * Backs a saved-articles screen by exposing a paged list of saved articles, bookmark events from
 * the author repository, a shared config flow and a scroll-to-top event. Actions leave through the
 * navigation, tracking and author repository modules. onReselected feeds the private events flow
 * that screens collect through readonlyEvents.
 */
package app.savedarticles.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.analytics.PageSource
import app.analytics.SearchClickedEvent
import app.model.Provider2
import app.model.Tracking
import app.ui.extensions.SharingStarts
import author.repository.AuthorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import navigation.NavigationModule
import navigation.SearchClickIntent
import news.repository.ArticleRepository
import savedarticles.SavedArticlesRepositoryHolder
import savedarticles.ui.ReadArticlesState
import tracking.TrackingModule

class BookmarkedArticlesViewModel(

    getBookmarkedArticlesUseCase: SavedArticlesRepositoryHolder,
    private val savedArticlesModule: AuthorRepository,
    private val navigationModule: NavigationModule,
    private val trackingModule: TrackingModule,
    configModule: ArticleRepository,

    ) : ViewModel() {

    /**
     * No replay or buffer, so an emit with no collector is dropped, and with collectors it
     * suspends until they take it.
     */
    private val events = MutableSharedFlow<Event>()
    val readonlyEvents = events

   val bookmarkState = savedArticlesModule.getEvents()


   val pagedBookmarks: Flow<PagingData<ReadArticlesState>> =
        getBookmarkedArticlesUseCase
            .savedArticlesRepository
            .getSource()
            .map { paginatedList ->

                paginatedList
                    .map<_, ReadArticlesState> {
                        // Each item comes from the saved-articles source, so isSaved is always
                        // true here; cachedIn keeps the paged data in viewModelScope for later
                        // collectors.
                        ReadArticlesState.SavedArticleState(
                            it,
                           isSaved = true
                        )
                    }
            }
            .cachedIn(viewModelScope)

    sealed class Event {
        object ScrollToTop : Event()
    }

    // Replays the latest value to new subscribers.
    val config: SharedFlow<Tracking> =
        configModule.observeArticleState()
            .mapNotNull { it?.bookmarks }
            .shareIn(
                viewModelScope,
                SharingStarts.whileSubscribedFor(0),
                1,
            )

    fun onReselected() {
        // Launched because emit suspends while collectors receive the event.
        viewModelScope.launch { events.emit(Event.ScrollToTop) }
    }

    fun navigateToSearch(source: PageSource) {
        navigationModule.navigate(SearchClickIntent)
        trackingModule.track(SearchClickedEvent(source))
    }

    fun restoreBookmark(bookmark: Provider2) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the call is cancelled if the view model is cleared.
            savedArticlesModule.toggleBookmark(
                article = bookmark,
                clickDocType = "gemerkt"
            )
        }
    }
}
