/*
 * Combines global settings with the sets of channel ids enabled by the user and by the system into
 * NotificationSettings. It builds one entry per channel in the captured list, in list order.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data

import app.notifications.channel.NotificationChannel2
import app.notifications.channel.NotificationChannelId
import notifications.GlobalNotificationSettings
import notifications.NotificationChannelSettings
import notifications.NotificationSettings

internal class PushRepositoryImplBuildNotificationSettingsClosure(
    private val channels: List<NotificationChannel2>,
) : suspend (GlobalNotificationSettings, Set<NotificationChannelId>, Set<NotificationChannelId>) -> NotificationSettings {

    /**
     * Each channel.id is wrapped in NotificationChannelId before lookup, so matching relies on
     * that type's equality. A channel missing from a set is reported disabled, and ids found only
     * in the sets are ignored.
     */
    override suspend fun invoke(
        global: GlobalNotificationSettings,
        userChannels: Set<NotificationChannelId>,
        systemChannels: Set<NotificationChannelId>,
    ) = NotificationSettings(
        global = global,
        channels = channels.map { channel ->
            NotificationChannelSettings(
                channel = channel,
                isSystemEnabled = systemChannels.contains(NotificationChannelId(channel.id)),
                isUserEnabled = userChannels.contains(NotificationChannelId(channel.id))
            )
        }
    )
}
