/*
 * Defines push notification handling. Flows expose the global settings, the per-channel settings
 * and the remote pushes. Commands enable channels or the global switch, store push consent,
 * refresh the push config and build a notification extender.
 */
package app.notifications

import androidx.core.app.NotificationCompat
import app.model.OneInclusiveState
import app.notifications.channel.NotificationChannel2
import app.notifications.channel.NotificationChannelId
import app.notifications.config.NotificationConfig
import app.prileno.RemotePushes
import app.subscription.SubscriptionBase
import kotlinx.coroutines.flow.Flow
import notifications.GlobalNotificationSettings
import notifications.NotificationSettings

interface PushNotifications {

    val globalNotificationSettings: Flow<GlobalNotificationSettings>

    val notificationSettings: Flow<OneInclusiveState<NotificationSettings>>

    /**
     * Settings and pushes arrive wrapped in OneInclusiveState, which carries data, loading and
     * error together.
     */
    val remotePushes: Flow<OneInclusiveState<List<RemotePushes>>>

    fun init()

    fun setSubscriptionAttribute(subscription: SubscriptionBase)

    fun updateNotificationAnimationValue()

    fun setUserNotificationChannelEnabled(
        channel: NotificationChannel2,
        state: Boolean,
    )

    fun setUserGlobalEnabled(enabled: Boolean)

    /**
     * With the default null, no channel is named.
     */
    fun openExternalNotificationSettings(channel: NotificationChannelId? = null)

    /**
     * The call suspends before it returns the flow, so callers need a coroutine just to get the
     * stream.
     */
    suspend fun isPushConsentGiven(): Flow<Boolean>

    fun persistPushConsent(consent: Boolean)

    fun refreshPushConfig()

    fun getFormattedNotificationExtender(config: NotificationConfig): NotificationCompat.Extender
}
