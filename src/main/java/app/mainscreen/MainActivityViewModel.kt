/*
 * Works out which main screen to show by combining three flows: whether the app is below its
 * minimum version, migration progress, and the flow from observeVisible. The first of these that
 * applies picks a single ScreenState. The view model also passes on login error dialogs, shares a
 * consent flag and writes settings straight to the settings store. Both screenState and
 * loginErrorState are assigned in init, so neither can be read before construction finishes.
 */
package app.mainscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import news.repository.ArticleRepository
import app.consent2.ConsentManager
import app.model.ErrorDialogMessage
import app.model.Maybe
import app.model.OneInclusiveState
import app.model.successData
import news.progress.ProgressHandler
import news.progress.ProgressHandler.ProgressState
import app.search2.SearchController
import app.settings.Pref
import app.settings.prefs.SettingsStore
import app.ui.extensions.SharingStarts
import app.ui.extensions.stateInScope
import auth.state.LoginErrorDialogHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

internal class MainActivityViewModel(
    configModule: ArticleRepository,
    consentModule: ConsentManager,
    progressHandler: ProgressHandler?,
    onBoardingModule: SearchController,
    loginErrorDialogHandler: LoginErrorDialogHandler,
    private val settingsModule: SettingsStore
) : ViewModel() {

    enum class ScreenState {
        FORCE_UPDATE,
        SHOW_MIGRATION,
        CHECKING_CONSENT,
        ONBOARDING,
        NORMAL
    }

    val screenState: Flow<ScreenState>

    val loginErrorState: Flow<ErrorDialogMessage>

    init {
        // The article result starts as an empty, not-loading state. It is true only when
        // minAppVersion is set and greater than currentAppVersion, so min 5 with current 4 gives
        // true. onEmpty emits false if the upstream completes without emitting, and replay 1 gives
        // late subscribers the latest answer.
        val appOutdated = configModule.observeArticleResult()
            .stateInScope(
                scope = viewModelScope,
                initialValue = OneInclusiveState(
                    data = Maybe.Nothing,
                    error = Maybe.Nothing,
                    isLoading = false
                )
            ).successData()
            .map { meta ->
                meta.minAppVersion != null && meta.minAppVersion > meta.currentAppVersion
            }
            .onEmpty { emit(false) }
            .shareIn(
                scope = viewModelScope,
                started = SharingStarts.whileSubscribed(),
                replay = 1
            )

        // With no progress handler, progress counts as Completed, so SHOW_MIGRATION is never
        // chosen.
        val progressState: Flow<ProgressState> = progressHandler?.state ?: MutableStateFlow(
            ProgressState.Completed
        )

        // The branches run in order, so an outdated app shows FORCE_UPDATE even while migration is
        // running. distinctUntilChanged keeps an unchanged state from being emitted again.
        screenState = combine(
            appOutdated,
            progressState,
            onBoardingModule.observeVisible(),
        ) { appOutdated, screenState, consentGiven ->

            when {
                appOutdated -> ScreenState.FORCE_UPDATE
                screenState !is ProgressState.Completed -> ScreenState.SHOW_MIGRATION
                // A false value from observeVisible leads to ONBOARDING once migration has
                // completed.
                !consentGiven -> ScreenState.ONBOARDING
                else -> ScreenState.NORMAL
            }
        }.distinctUntilChanged()

        loginErrorState = loginErrorDialogHandler.getErrors()
    }

    fun <T> store(pref: Pref<T>, value: T) = settingsModule.write(pref, value)

    /**
     * Sharing starts eagerly, so consent is collected from construction onward and reads false
     * until the first emission.
     */
    val consentGiven: StateFlow<Boolean> = consentModule.getSharedFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )
}
