/*
 * Presents one author's page as UI state: a ReplayStateHolder with fetchOnOpen set re-subscribes
 * to getAuthorPageUseCase.observeArticles whenever its refresh trigger emits, and merges each
 * Result with loadingState into a OneInclusiveState. That state is shared once as pagesState, and
 * the items, errors and loadingFlow streams each project one part of it. refresh() drives the
 * holder, and openReference() hands navigation to navigationModule.
 */
package app.author.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.author.Author
import app.author.AuthorPage
import app.author.ui.AuthorListPositions as v2_2
import app.model.Reference
import news.query.SavedArticlesSource
import state.StateFlowFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import app.model.ErrorModel
import app.model.Maybe.Just
import app.model.Maybe.Nothing
import app.model.OneInclusiveState
import app.model.ReplayStateHolder
import app.ui.extensions.SharingStarts
import news.teaser.model.Teaser
import navigation.NavigationModule
import targets.ReferenceToNavigation

class AuthorViewModel(
    private val authorId: String,
    private val getAuthorPageUseCase: SavedArticlesSource,
    private val navigationModule: NavigationModule
) : ViewModel() {

    /**
     * Combined into every emitted OneInclusiveState, so its current value becomes that state's
     * isLoading flag.
     */
    private val loadingState: MutableStateFlow<Boolean> = StateFlowFactory.create(initialValue = false)


    private val pagesRefresh: ReplayStateHolder<AuthorPage> =
        ReplayStateHolder(
            fetchOnOpen = true
        ) { refreshTrigger ->
            refreshTrigger.flatMapLatest {
                // flatMapLatest drops the previous observeArticles subscription when the trigger
                // emits again. The trigger value is passed as the second argument. combine waits
                // until both flows have emitted, then emits on each change of either. A success
                // gives data Just(page) and error Nothing. A failure gives data Nothing and error
                // Just(throwable).
                combine<Result<AuthorPage>, Boolean, OneInclusiveState<AuthorPage>>(
                    flow = getAuthorPageUseCase.observeArticles(authorId, it),
                    flow2 = loadingState
                ) { authorPageResult, isLoading ->
                    OneInclusiveState(
                        data = authorPageResult
                            .map(transform = ::Just)
                            .getOrElse { Nothing },
                        error = authorPageResult.exceptionOrNull()?.let(::Just) ?: Nothing,
                        isLoading = isLoading
                    )
                }
            }
        }

    /**
     * Shares one upstream subscription among items, errors and loadingFlow. Until the first page
     * arrives, collectors see an empty, non-loading state.
     */
    private val pagesState: StateFlow<OneInclusiveState<AuthorPage>> =
        pagesRefresh.state
            .stateIn(
                scope = viewModelScope,
                started = SharingStarts.whileSubscribed(),
                initialValue = OneInclusiveState(data = Nothing, error = Nothing, isLoading = false)
            )

    /**
     * Not converted with stateIn, so each collector of items runs its own ItemsFlow over the
     * shared pagesState.
     */
    val items: Flow<List<AuthorUiState>> =
        ItemsFlow(upstream = pagesState)

    val errors: StateFlow<ErrorModel?> =
        ErrorFlow(upstream = pagesState)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarts.whileSubscribed(),
                initialValue = null
            )

    val loadingFlow: Flow<Boolean> = LoadingFlow(pagesState)

    val isLoading: MutableStateFlow<Boolean> = StateFlowFactory.create(initialValue = false)

    fun refresh() {
        // Delegates to the holder's refresh handling, which feeds the trigger consumed by
        // flatMapLatest above.
        pagesRefresh.setRefreshing(true)
    }

    fun onShowMoreClicked() {
        isLoading.value = true
    }

    fun openReference(reference: Reference) {
        // The reference is first turned into a navigation target by ReferenceToNavigation.of.
        navigationModule.navigate(ReferenceToNavigation.of(reference))
    }

    /**
     * A cold flow: every collect subscribes to upstream and wraps the downstream collector, so
     * nothing runs until items is collected.
     */
    private class ItemsFlow(
        private val upstream: StateFlow<OneInclusiveState<AuthorPage>>
    ) : Flow<List<AuthorUiState>> {
        override suspend fun collect(collector: FlowCollector<List<AuthorUiState>>) {
            upstream.collect(ItemsCollector(collector))
        }
        private class ItemsCollector(private val collector: FlowCollector<List<AuthorUiState>>): FlowCollector<OneInclusiveState<AuthorPage>> {
            override suspend fun emit(value: OneInclusiveState<AuthorPage>) {
                return collector.emit(
                    when (val module = value.data) {
                        // A state with no data, for example after a failed load, yields an empty
                        // list rather than keeping earlier items.
                        Nothing -> emptyList()
                        is Just -> buildList {
                            // Each content element expands to a small sublist, and elements that
                            // are neither Author nor Teaser add nothing. If isFirst returns true
                            // at every index, content [Author a, Teaser t1, Teaser t2] becomes
                            // [Author(a), Teaser(t1), Idle, Teaser(t2)].
                            module.value.content.forEachIndexed { index: Int, it ->
                                addAll(
                                    when (it) {
                                        is Author -> buildList {
                                            // A Loading entry goes in front unless v2_2.k holds for this position
                                            if (!v2_2.isFirst(index, module.value.content)) {
                                                add(AuthorUiState.Loading)
                                            }
                                            add(AuthorUiState.Author(it))
                                        }

                                        is Teaser -> buildList {
                                            add(AuthorUiState.Teaser(it))
                                            // Uses equality against the first Teaser in the
                                            // content, so any later teaser equal to that one also
                                            // gets an Idle entry.
                                            if (module.value.content.firstOrNull { it is Teaser } == it) {
                                                add(AuthorUiState.Idle)
                                            }
                                            // Inserting at index 0 places Loading ahead of both
                                            // the Teaser entry and any Idle entry in this
                                            // element's sublist.
                                            if (!v2_2.isFirst(index, module.value.content)) {
                                                add(
                                                    index = 0,
                                                    element = AuthorUiState.Loading,
                                                )
                                            }
                                        }

                                        else -> emptyList()
                                    }
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Each collect maps every upstream state to an error model, or to null when there is none, so
     * a later successful state clears an earlier error.
     */
    private class ErrorFlow(
        private val upstream: StateFlow<OneInclusiveState<AuthorPage>>
    ) : Flow<ErrorModel?> {
        override suspend fun collect(collector: FlowCollector<ErrorModel?>) {
            upstream.collect(ErrorCollector(collector))
        }
        private class ErrorCollector(private val collector: FlowCollector<ErrorModel?>): FlowCollector<OneInclusiveState<AuthorPage>> {
            override suspend fun emit(value: OneInclusiveState<AuthorPage>) {
                // Only a non-null result of getError is converted through
                // ErrorModel.ErrorModelFactory.fromThrowable.
                return collector.emit(value.getError()?.let(ErrorModel.ErrorModelFactory::fromThrowable))
            }
        }
    }

    /**
     * Exposes the isLoading flag of each shared state. That flag originates from loadingState.
     */
    private class LoadingFlow(
        private val upstream: StateFlow<OneInclusiveState<AuthorPage>>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(LoadingCollector(collector))
        }
        private class LoadingCollector(private val collector: FlowCollector<Boolean>): FlowCollector<OneInclusiveState<AuthorPage>> {
            override suspend fun emit(value: OneInclusiveState<AuthorPage>) {
                return collector.emit(value.isLoading)
            }
        }
    }
}
