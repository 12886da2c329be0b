package app.notifications.config

import app.notifications.channel.NotificationChannel2

/** The push config: the channels that the push service offers the app. */
data class ChannelsData(
    val channels: List<NotificationChannel2>,
)
