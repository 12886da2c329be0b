/*
 * Applies the user's answer from the push dialog: it stores the global push choice, asks the push
 * module to refresh its configuration, and records a dialog outcome event under the dialog title.
 */
package de.fenvatec.oneapp.oneapp.push.impl.presentation

import androidx.lifecycle.ViewModel
import app.analytics.DialogActionEvent
import app.analytics.UiAction
import app.notifications.PushNotifications
import tracking.TrackingModule

class PushSettingViewModel(
    private val pushModule: PushNotifications,
    private val trackingModule: TrackingModule
) : ViewModel() {

    fun enablePush(enabled: Boolean, dialogTitle: String) {
        pushModule.setUserGlobalEnabled(enabled)
        // Runs after setUserGlobalEnabled, so the refresh sees the flag just set.
        pushModule.refreshPushConfig()
        trackingModule.track(
            event = DialogActionEvent(
                dialogTitle,
                if (enabled) UiAction.DialogOutcome.PositiveOutcome else UiAction.DialogOutcome.NegativeOutcome
            )
        )
    }
}
