/*
 * Declares the push data contract. Reads are exposed as Flows: channel config, global settings,
 * consent, notification settings wrapped in OneInclusiveState, and subscribed channel ids. Writes
 * return nothing, so their outcome shows up on the read side.
 */
package de.fenvatec.oneapp.oneapp.push.impl.domain

import app.model.OneInclusiveState
import app.subscription.SubscriptionBase
import app.notifications.config.ChannelsData
import app.notifications.channel.NotificationChannel2
import app.notifications.channel.NotificationChannelId
import kotlinx.coroutines.flow.Flow
import notifications.GlobalNotificationSettings
import notifications.NotificationSettings

interface PushRepository {
    fun refreshPushConfig()
    fun getPushConfig(): Flow<ChannelsData>
    fun getGlobalNotificationSettings(): Flow<GlobalNotificationSettings>
    fun setPushConsent(isPushConsentGiven: Boolean)
    suspend fun isPushConsentGiven(): Flow<Boolean>
    fun setUserGlobalEnabled(enabled: Boolean)
    fun getNotificationSettings(): Flow<OneInclusiveState<NotificationSettings>>
    /**
     * Changes one channel per call and suspends. The batch setter below takes raw Long ids instead
     * and does not suspend.
     */
    suspend fun setUserNotificationChannelEnabled(
        notificationChannel: NotificationChannel2,
        isSubscribed: Boolean
    )
    fun setUserNotificationChannelsEnabled(channelIds: List<Long>)
    fun getUserSubscribedNotificationChannelIds(): Flow<Set<NotificationChannelId>>
    suspend fun setSubscriptionAttribute(subscription: SubscriptionBase)
}
