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
    private val onBoardingModule: SearchController,
    val loginModule: AuthSession,
    private val trackingModule: TrackingModule
) : LoginHandlerViewModel() {

    private val loggedInState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoggedIn: StateFlow<Boolean> = loggedInState.asStateFlow()

    private val loginStateOverride: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loginStateFlow: StateFlow<Boolean> = loginStateOverride.asStateFlow()

    fun onLoginStateChanged(isLoggedIn: Boolean) {
        loggedInState.value = isLoggedIn
        if (isLoggedIn) {
            onBoardingModule.show()
            loginStateOverride.value = isLoggedIn

            trackingModule.track(OnBoardingPushActivatedEvent.instance)
        }
    }

    fun trackPageIndex(pagerState: Int) {
        when (pagerState) {
            0 -> trackingModule.track(OnBoardingContinued1Event.instance)
            1 -> trackingModule.track(OnBoardingContinued2Event.instance)
            2 -> trackingModule.track(OnBoardingContinued3Event.instance)
            3 -> trackingModule.track(OnBoardingContinued4Event.instance)
            4 -> trackingModule.track(OnBoardingContinued5Event.instance)
            else -> trackingModule.track(OnBoardingContinued6Event.instance)
        }
    }
}
