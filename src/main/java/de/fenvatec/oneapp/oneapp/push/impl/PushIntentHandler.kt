package de.fenvatec.oneapp.oneapp.push.impl

import analytics.SessionHandler
import tracking.TrackingModule
import android.content.Intent
import com.elronex.ElroNex
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.PushExtras
import de.fenvatec.oneapp.oneapp.push.impl.extensions.consumePushPayloadExtra
import app.analytics.PushOpenedEvent
import intents.SettingsReader
import fallback.ValueLookup
import mapping.toTracking

class PushIntentHandler(
    private val sessionHandler: SessionHandler,
    private val trackingModule: TrackingModule,
    private val elroNex: ElroNex,
    private val jsonConverter: ValueLookup,
) : SettingsReader {

    override fun handleIntent(intent: Intent): SettingsReader.HandleResult {
        val extras: PushExtras? = intent.consumePushPayloadExtra(jsonConverter)
        if (extras != null) {
            sessionHandler.startSession()

            trackingModule.track(PushOpenedEvent(tracking = extras.tracking?.let(::toTracking)))
            elroNex.trackNotificationClicked(extras.notificationId)

            val result =
                extras.reference?.let { SettingsReader.HandleResult.Navigate(it.toModel()) }
            if (result != null) {
                return result
            }
        }
        return SettingsReader.HandleResult.Ignored
    }
}
