/*
 * Drives the main screen's notification inbox menu and reports startup analytics. Pushes pass
 * through NativeReferenceFlow into a list of IDs, which notificationInboxState compares with the
 * names from savedArticlesModule to set read state and icon animation. animationButtonState is
 * derived from that state. Init launches separate coroutines for tracking and for the push
 * subscription attribute, all in scope, which onCleared cancels.
 */
package app.presentation

import androidx.lifecycle.ViewModel
import app.analytics.DarkModeProperty
import app.analytics.LoginStatusValue
import app.analytics.SubscriptionStatusEvent
import app.model.successData
import app.notifications.PushNotifications
import app.pausing.ScopeWithDispatchers
import app.settings.prefs.PreferenceSource
import app.settings.prefs.SettingsStore
import app.subscription.SubscriptionPlan
import app.subscription.SubscriptionType as SubscriptionTypeValue
import app.tabs.TabsConfig
import tracking.TrackingModule
import author.repository.AuthorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import login.subscription.AuthSession
import login.subscription.LoggedInFlow
import login.subscription.hasActiveSubscriptions
import navigation.NavigationModule

internal class MainViewModel (
    val config: TabsConfig,
    val trackingModule: TrackingModule,
    private val loginModule: AuthSession,
    private val themeProvider: PreferenceSource,
    val navigationModule: NavigationModule,
    private val pushModule: PushNotifications,
    private val savedArticlesModule: AuthorRepository,
    private val settingsModule: SettingsStore,
) : ViewModel() {

    /**
     * All of this view model's coroutines run here, including the eager sharing of
     * notificationInboxState, so onCleared has to cancel this scope.
     */
    val scope = ScopeWithDispatchers()

    private val remotePushes = NativeReferenceFlow(pushModule.remotePushes.distinctUntilChanged().successData())

    /**
     * flatMapLatest restarts the inner collection for each new names list, reading the animation
     * setting again and collecting remotePushes anew. Sharing starts eagerly, with a default state
     * of all read and animateIcon null.
     */
    val notificationInboxState: Flow<NotificationInboxMenuState> =
        savedArticlesModule.observeAuthorNames().flatMapLatest { authorNames ->
            // A push counts as read when its ID is in this list.
            val animateIcon = settingsModule.read(SettingsStore.Keys.animateToolbarKey)
            remotePushes.transform { pushList ->
                // Everything is read when there are no pushes or all of them are in the list.
                val allPushesReadOrNotifsEmpty =
                    if (pushList.isEmpty()) true else authorNames.containsAll(pushList)
                // Example: pushes [a, b] with names [a] are not all read, so animateIcon takes the
                // stored setting, or true when none is stored. Pushes [a] with names [a, c] are
                // all read, so there is no animation.
                val menuState =
                    NotificationInboxMenuState(
                        allNotificationsRead = allPushesReadOrNotifsEmpty,
                        animateIcon =
                        if (allPushesReadOrNotifsEmpty) {
                            false
                        } else {
                            animateIcon ?: true
                        }
                    )
                emit(menuState)
            }
        }.stateIn(
            scope,
            SharingStarted.Eagerly,
            NotificationInboxMenuState()
        )

    /**
     * Null counts as false, so the button stays still until a state with animateIcon true arrives.
     */
    val animationButtonState: Flow<Boolean> = notificationInboxState.map { it.animateIcon == true }

    init {
        // The three events are tracked one after another, each waiting for its first value, while
        // the push attribute coroutine runs on its own.
        scope.launch {
            // Report the status of the user logged in or not.
            trackingModule.track(LoginStatusValue(LoggedInFlow(loginModule.subscriptionStateFlow).first()))
            // Report the user's subscription status.
            trackingModule.track(SubscriptionStatusEvent(loginModule.hasActiveSubscriptions()))
            // Report the user's dark theme status.
            trackingModule.track(DarkModeProperty(themeProvider.observe().first()))
        }
        scope.launch(scope.mainDispatcher) {
        }
        // Set the push subscription attribute from the current subscription state.
        scope.launch {
            pushModule.setSubscriptionAttribute(SubscriptionTypeValue(if (loginModule.hasActiveSubscriptions())
                SubscriptionPlan.Plus else SubscriptionPlan.Free))
        }
    }

    var pendingCount = 0

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

}
