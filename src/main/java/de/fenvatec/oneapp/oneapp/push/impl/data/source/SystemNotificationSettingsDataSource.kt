/*
 * Declares access to the system notification settings as flows for the global switch and for
 * per-channel enabled states, plus a call that pushes a channel list to the system.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source

import app.notifications.channel.NotificationChannel2
import app.notifications.channel.NotificationChannelId
import kotlinx.coroutines.flow.Flow

interface SystemNotificationSettingsDataSource {
    fun isGloballyEnabled(): Flow<Boolean>
    fun isChannelEnabled(channelId: NotificationChannelId): Flow<Boolean>
    fun filterEnabled(channelIds: Set<NotificationChannelId>): Flow<Set<NotificationChannelId>>
    fun updateNotificationChannels(notificationChannels: List<NotificationChannel2>)
}
