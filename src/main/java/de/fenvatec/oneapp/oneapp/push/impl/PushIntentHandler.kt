/*
 * Handles an intent opened from a push notification. It reads the PushExtras stored in the intent.
 * If extras are present, it marks the session as push-started, tracks an opened event and reports
 * the click. A reference in the extras yields Handled with its model; anything else yields
 * NotHandled.
 */
package de.fenvatec.oneapp.oneapp.push.impl

import tracking.SessionHandler
import tracking.TrackingModule
import android.content.Intent
import com.elronex.ElroNex
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.PushExtras
import de.fenvatec.oneapp.oneapp.push.impl.extensions.consumePushPayloadExtra
import app.analytics.PushOpenedEvent
import navigation.SettingsReader
import fallback.ValueLookup
import app.mapping.toTracking

class PushIntentHandler(
    private val sessionHandler: SessionHandler,
    private val trackingModule: TrackingModule,
    private val elroNex: ElroNex,
    private val jsonConverter: ValueLookup,
) : SettingsReader {

    override fun handleIntent(intent: Intent): SettingsReader.Result {
        val extras: PushExtras? = intent.consumePushPayloadExtra(jsonConverter)
        if (extras != null) {
            sessionHandler.markPushSession()

            trackingModule.track(PushOpenedEvent(tracking = extras.tracking?.toTracking()))
            elroNex.trackNotificationClicked(extras.notificationId)

            // Extras without a reference are still tracked, but they fall through to NotHandled.
            val result =
                extras.reference?.let { SettingsReader.Result.Handled(it.toModel()) }
            if (result != null) {
                return result
            }
        }
        return SettingsReader.Result.NotHandled
    }
}
