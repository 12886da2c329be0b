package de.fenvatec.oneapp.oneapp.push.impl.data

import notification.NotificationChannel2
import notification.NotificationChannelId
import notifications.GlobalNotificationSettings
import notifications.NotificationChannelSettings
import notifications.NotificationSettings

internal class PushRepositoryImplBuildNotificationSettingsClosure(
    private val channels: List<NotificationChannel2>,
) : suspend (GlobalNotificationSettings, Set<NotificationChannelId>, Set<NotificationChannelId>) -> NotificationSettings {

    override suspend fun invoke(
        global: GlobalNotificationSettings,
        userChannels: Set<NotificationChannelId>,
        systemChannels: Set<NotificationChannelId>,
    ) = NotificationSettings(
        global = global,
        channels = channels.map { channel ->
            NotificationChannelSettings(
                notificationChannel = channel,
                systemState = systemChannels.contains(NotificationChannelId(channel.id)),
                userState = userChannels.contains(NotificationChannelId(channel.id))
            )
        }
    )
}
