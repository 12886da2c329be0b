/*
 * Turns an incoming push notification into a formatted display. It serializes the notification
 * with Gson and parses it into an ApiNotification. It then reports delivery and builds a
 * PendingIntent to the app's launch activity that carries the push extras. Finally it tracks a
 * received event and swaps the notification's extender for one built from a NotificationConfig. If
 * parsing throws or yields null, the notification is left as it arrived.
 */
package de.fenvatec.oneapp.oneapp.push.impl

import tracking.TrackingModule
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.elronex.ElroNex
import com.elronex.NotificationReceivedEvent
import com.elronex.NotificationServiceExtension
import com.google.gson.Gson
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.ApiNotification
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.PushExtras
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.mapper.toDomain
import de.fenvatec.oneapp.oneapp.push.impl.domain.entity.PushPayload
import de.fenvatec.oneapp.oneapp.push.impl.extensions.putPushPayloadExtra
import app.notifications.config.NotificationConfig
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.mapper.toSystemId
import app.analytics.PushReceivedEvent
import fallback.ValueLookup
import app.notifications.PushNotifications
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.model.Failure
import app.model.Result
import app.model.Success

class OneFirebaseMessagingServiceExtension : NotificationServiceExtension, KoinComponent {

    /**
     * Each dependency is resolved lazily from Koin on first access, so Koin must already be
     * started when a notification arrives.
     */
    private val trackingModule by inject<TrackingModule>()
    private val pushModule by inject<PushNotifications>()
    private val jsonConverter by inject<ValueLookup>()
    private val elroNex by inject<ElroNex>()
    private val context by inject<Context>()

    // Returns null when the JSON cannot be converted into T.
    private inline fun <reified T : Any> parse(data: String, key: String): T? {
        val result: Result<T> = jsonConverter.find(data, T::class)
        // Any Result that is neither Failure nor Success is treated like a failure and gives null.
        val apiResultData: T? = when (result) {
            is Failure -> null
            is Success -> result.data
            else -> null
        }

        return apiResultData
    }

    override fun onNotificationReceived(notificationReceivedEvent: NotificationReceivedEvent?) {
        if (notificationReceivedEvent != null) {
            notificationReceivedEvent.notification?.let { notification ->
                val apiNotification = try {
                    parse<ApiNotification>(Gson().toJson(notification), KEY_NOTIFICATION)
                } catch (e: Exception) {
                    return
                }

                if (apiNotification != null) {
                    // Delivery is reported before the display is built, so it is recorded even
                    // when no launch intent can be found.
                    elroNex.trackNotificationDelivered(apiNotification.id)
                    val notificationPayload: PushPayload = apiNotification.toDomain()
                    var intent: PendingIntent? = null
                    // This can be null. In that case the notification is still shown, with a null
                    // contentIntent.
                    val launchIntent = context.packageManager
                        .getLaunchIntentForPackage(context.packageName)

                    if (launchIntent != null) {
                        launchIntent.putPushPayloadExtra(
                            apiPushExtras = PushExtras(
                                notificationId = apiNotification.id,
                                reference = apiNotification.customData?.reference,
                                tracking = apiNotification.customData?.tracking,
                            ),
                            jsonConverter = jsonConverter,
                        )

                        // CLEAR_TOP together with SINGLE_TOP reuses an existing launch activity at
                        // the top of the task instead of stacking a new one.
                        launchIntent.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                        )

                        // hashCode serves as the request code so that different notifications get
                        // separate PendingIntents with their own extras. ONE_SHOT lets each intent
                        // fire only once.
                        intent = PendingIntent.getActivity(
                            context,
                            apiNotification.hashCode(),
                            launchIntent,
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
                        )
                    }

                    trackingModule.track(
                        PushReceivedEvent(
                            tracking = notificationPayload.tracking,
                        ),
                    )

                    // Only the first entry of pushChannelIds picks the channel, and first() throws
                    // if the list is empty.
                    val display = NotificationConfig(
                        title = notificationPayload.title,
                        text = notificationPayload.message,
                        imageUrl = notificationPayload.imageUrl,
                        contentIntent = intent,
                        channelId = notificationPayload.pushChannelIds.first().toSystemId(),
                    )

                    val formattedExtender = pushModule.getFormattedNotificationExtender(display)

                    // Replacing the extender makes the notification use the formatted title, text,
                    // image, intent and channel.
                    notification.extender = formattedExtender
                    pushModule.updateNotificationAnimationValue()
                }
            }
        }
    }

    companion object {
        private const val KEY_NOTIFICATION = "notification"
    }
}
