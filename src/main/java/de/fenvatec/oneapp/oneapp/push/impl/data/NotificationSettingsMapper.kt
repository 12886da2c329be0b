/*
 * Function object that turns channel config data into a flow of notification settings by handing
 * its channel list to PushRepositoryImpl.buildNotificationSettings.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data

import app.notifications.config.ChannelsData
import kotlinx.coroutines.flow.Flow
import notifications.NotificationSettings

internal class NotificationSettingsMapper(
    private val impl: PushRepositoryImpl,
) : (ChannelsData) -> Flow<NotificationSettings> {
    override fun invoke(channelsData: ChannelsData): Flow<NotificationSettings> {
        return impl.buildNotificationSettings(channelsData.channels)
    }
}
