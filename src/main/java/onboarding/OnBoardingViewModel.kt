package onboarding

import app.analytics.OnBoardingContinued1Event
import app.analytics.OnBoardingContinued2Event
import app.analytics.OnBoardingContinued3Event
import app.analytics.OnBoardingContinued4Event
import app.analytics.OnBoardingContinued5Event
import app.analytics.OnBoardingContinued6Event
import app.analytics.OnBoardingPushActivatedEvent
import app.login.LoginHandlerViewModel
import app.search2.SearchController
import tracking.TrackingModule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import login.subscription.AuthSession

class OnBoardingViewModel(
    internal val onBoardingModule: SearchController,
    val loginModule: AuthSession,
    internal val trackingModule: TrackingModule
) : LoginHandlerViewModel() {

    private val loggedInState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoggedIn: StateFlow<Boolean> = loggedInState.asStateFlow()

    /**
     * Only ever set to true, on login, so once raised it stays true for this view model.
     */
    private val loginStateOverride: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loginStateFlow: StateFlow<Boolean> = loginStateOverride.asStateFlow()

    fun onLoginStateChanged(isLoggedIn: Boolean) {
        // This is set before the branch, so a logout also reaches isLoggedIn.
        loggedInState.value = isLoggedIn
        // Only a login shows the controller, raises the override and tracks an event. A logout
        // does nothing more.
        if (isLoggedIn) {
            onBoardingModule.show()
            loginStateOverride.value = isLoggedIn

            trackingModule.track(OnBoardingPushActivatedEvent)
        }
    }

    /** The push page's request (notification permission or opt-in dialog) has been handled. */
    fun setPushRequestPending(pending: Boolean) {
        loggedInState.value = pending
    }

    /** Finishing or closing: the onboarding is not shown at the start again. */
    fun finishOnboarding() {
        onBoardingModule.hide()
    }

    /** The login page's button: the redirect of a web login is listened for, and the login starts (as the offer page's). */
    fun login() {
        handleLoginRedirect()
        loginModule.isGuest()
    }

    /**
     * Indices 0 to 4 each map to their own event. Every other value, including negatives and 5 or
     * more, tracks the sixth.
     */
    fun trackPageIndex(pagerState: Int) {
        when (pagerState) {
            0 -> trackingModule.track(OnBoardingContinued1Event)
            1 -> trackingModule.track(OnBoardingContinued2Event)
            2 -> trackingModule.track(OnBoardingContinued3Event)
            3 -> trackingModule.track(OnBoardingContinued4Event)
            4 -> trackingModule.track(OnBoardingContinued5Event)
            else -> trackingModule.track(OnBoardingContinued6Event)
        }
    }
}
