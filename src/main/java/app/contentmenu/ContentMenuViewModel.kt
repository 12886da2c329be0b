/*
 * Exposes a content menu to a screen as flows. One state flow, shared with stateIn from the use
 * case's repository, feeds three outputs: menu rows combined with the collapsed subsection names,
 * an error model, and a loading flag. The first non-empty load collapses the subsections once.
 */
package app.contentmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent3.Element
import app.menu3.ContentMenu
import app.model.ErrorModel
import app.model.Maybe
import app.model.OneInclusiveState
import navigation.NavigationModule
import tracking.TrackingModule
import app.ui.extensions.SharingStarts
import app.usecase.ContentMenuUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import news.repository.ArticleRepository

class ContentMenuViewModel(
    contentMenuUseCase: ContentMenuUseCase,
    val navigationModule: NavigationModule,
    val configModule: news.repository.ArticleRepository,
    val trackingModule: TrackingModule,
    private val contentMenuEnabled: Boolean,
) : ViewModel() {

    /**
     * Holds the names of subsections whose children are hidden. Any write re-runs the combine, so
     * items is emitted again.
     */
    val collapsedIds = MutableStateFlow<List<String>>(listOf())

    /**
     * Starts true and becomes false after the first non-empty menu, so later reloads keep the
     * user's expand and collapse choices.
     */
    private var expandOnLoad = true

    val items: Flow<List<ContentMenuItem>>

    val pushConsent: Flow<Boolean>

    val errors: StateFlow<ErrorModel?>

    init {
        val navigationState = contentMenuUseCase.repository.authorApi
            .stateIn(
                scope = viewModelScope,
                started = SharingStarts.whileSubscribed(),
                initialValue = OneInclusiveState<ContentMenu>(Maybe.Nothing, Maybe.Nothing, false),
            )

        items =
            combine(navigationState, collapsedIds) { oneInclusiveState, ids ->
                listOfNotNull(ContentMenuItem.Empty.takeIf { contentMenuEnabled }) +
                    when (val data = oneInclusiveState.data) {
                        is Maybe.Just -> data.value.navigations.let { navigationDetailPageState ->
                            // On the first non-empty load every subsection starts collapsed
                            if (navigationDetailPageState.isNotEmpty() && expandOnLoad) {
                                for (section in navigationDetailPageState.filterIsInstance<Element.Section>()) {
                                    for (subSection in section.elements.filterIsInstance<Element.TrackedElement.SubSection>()) {
                                        // This write triggers a second emission. The current
                                        // emission still flattens with the old ids it captured.
                                        // Only subsections directly inside a top-level Section are
                                        // collapsed here.
                                        collapsedIds.value += subSection.name
                                    }
                                }
                                expandOnLoad = false
                            }
                            navigationDetailPageState
                        }
                        is Maybe.Nothing -> emptyList()
                    }.flatten(ids)
            }

        // Emits each state's isLoading value unchanged.
        pushConsent = PushConsentFlow(navigationState)

        // Emits null for any state without an error, so an earlier error clears once a clean state
        // arrives.
        errors = ErrorFlow(navigationState).stateIn(viewModelScope, SharingStarts.whileSubscribed(), null)
    }

    class ErrorFlow(private val source: StateFlow<OneInclusiveState<ContentMenu>>) : Flow<ErrorModel?> {

        override suspend fun collect(collector: FlowCollector<ErrorModel?>) {
            source.collect {
                collector.emit(it.getError()?.let { ErrorModel.ErrorModelFactory.fromThrowable(it) })
            }
        }
    }

    class PushConsentFlow(private val source: StateFlow<OneInclusiveState<ContentMenu>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source
                .collect {
                    collector.emit(it.isLoading)
                }
        }
    }
}
