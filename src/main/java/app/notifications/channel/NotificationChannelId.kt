package app.notifications.channel

/** The id of a push channel, as the app and the system's notification channels know it. */
data class NotificationChannelId(val id: Long)
