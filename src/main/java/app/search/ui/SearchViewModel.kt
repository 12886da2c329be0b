package app.search.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Screen
import app.model.Divider
import app.model.ErrorModel
import app.model.OneInclusiveState
import app.page.PageIntro
import app.search.model.SearchResult
import domain.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import news.teaser.model.Teaser
import tracking.TrackingModule
import usecase.RecentSearchesProvider
import usecase.SearchResultsProvider

/**
 * The search screen: the term typed, the last search terms while no search runs ([State.BlankTerm]),
 * the results of the term searched ([State.Results]).
 */
class SearchViewModel(
    requestSource: SearchResultsProvider,
    historyUpdater: SearchRepository,
    stateProvider: TrackingModule,
    historyProvider: RecentSearchesProvider,
    config: Config,
) : ViewModel() {

    sealed interface State {
        object BlankTerm : State
        data class Results(val searchTerm: String) : State
    }

    enum class EmptyReason { None, NoSearchHistory, NoResults }

    val configKey = config.name
    val searchTerm = MutableStateFlow("")
    val dismissals = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val searches = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val clears = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val refreshes = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    private val state = merge(SearchRequestFlow(clears), QueryStringFlow(searches, this))
        .stateIn(viewModelScope, SharingStarted.Eagerly, State.BlankTerm)

    val itemsState = RefreshableResultsFlatMap(refreshes.onStart { emit(false) }, historyUpdater, stateProvider, requestSource)
        .flatMap(state)
        .stateIn(viewModelScope, SharingStarted.Eagerly, OneInclusiveState())

    /** True while no search runs: the field has the focus and pull to refresh is off. */
    val isRefreshing: Flow<Boolean> = IsSearchFlow(state)

    /** True while a search loads. */
    val noResults: Flow<Boolean> = itemsState.map { it.isLoading }

    /** The error of the search shown, or null. */
    val mode: Flow<ErrorModel?> = combine(state, itemsState) { state, items ->
        items.getError()?.takeIf { state is State.Results }?.let(ErrorModel.ErrorModelFactory::fromThrowable)
    }

    val lastSearches: Flow<EmptyReason> = state.transformLatest(RouteFlatMapLatest(this, historyProvider))

    val suggestions: Flow<List<SearchItem>> = state.transformLatest(QueryFlatMapLatest(this, historyProvider))

    /** Searches the term typed (the keyboard's search action, the "search for …" row). */
    fun startSearch() {
        searches.tryEmit(Unit)
    }

    /** Back to the last search terms. */
    fun clearSearch() {
        clears.tryEmit(Unit)
    }

    fun repeatLastSearch(searchTerm: String) {
        dismissals.tryEmit(searchTerm)
        this.searchTerm.value = searchTerm
        startSearch()
    }

    /** Asks again for the term searched, without cache. */
    fun refresh() {
        refreshes.tryEmit(true)
    }

    fun getDocType(): Screen = Screen.SearchScreen
}

/** The rows of a search result: its page intro, teasers and dividers. */
class ItemsFlow(private val upstream: Flow<OneInclusiveState<SearchResult>>) : Flow<List<SearchItem>> {
    override suspend fun collect(collector: FlowCollector<List<SearchItem>>) {
        upstream.map { state ->
            state.data.getOrNull()?.content.orEmpty().mapNotNull { content ->
                when (content) {
                    is PageIntro -> SearchItem.SearchIntro(content)
                    is Teaser -> SearchItem.Teaser(content)
                    is Divider -> SearchItem.Divider
                    else -> null
                }
            }
        }.collect(collector)
    }
}

/** The rows while no search runs: "search for …" the term typed, then the last search terms. */
class LastSearchItemsLoader(private val historyLoader: RecentSearchesProvider) : suspend (String) -> List<SearchItem> {
    override suspend fun invoke(searchTerm: String): List<SearchItem> {
        val lastSearches = historyLoader().first()
        val start = listOfNotNull(SearchItem.StartSearch(searchTerm).takeIf { searchTerm.isNotBlank() })
        if (lastSearches.isEmpty()) return start
        return start + SearchItem.SearchHeader(SearchKey.LAST_SEARCH) + lastSearches.map { SearchItem.LastSearch(it) }
    }
}
