package de.fenvatec.oneapp.oneapp.push.impl.data.source

import channel.NotificationChannel
import channel.NotificationChannelId
import kotlinx.coroutines.flow.Flow

interface SystemNotificationSettingsDataSource {
    fun isGloballyEnabled(): Flow<Boolean>
    fun isChannelEnabled(channelId: NotificationChannelId): Flow<Boolean>
    fun filterEnabled(channelIds: Set<NotificationChannelId>): Flow<Set<NotificationChannelId>>
    fun updateNotificationChannels(notificationChannels: List<NotificationChannel>)
}
