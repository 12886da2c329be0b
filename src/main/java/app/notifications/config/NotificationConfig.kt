package app.notifications.config

import android.app.PendingIntent

/** What a push notification shows, the intent it opens and the channel it goes to. */
data class NotificationConfig(
    val title: String?,
    val text: String?,
    val contentIntent: PendingIntent?,
    val channelId: String,
    val imageUrl: String?,
)
