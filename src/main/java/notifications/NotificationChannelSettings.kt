package notifications

import ei.NotificationChannel2

data class NotificationChannelSettings(
    val channel: NotificationChannel2,
    val isSystemEnabled: Boolean,
    val isUserEnabled: Boolean
)
