/*
 * Holds one channel's system-level and user-level enabled flags together.
 */
package notifications

import app.notifications.channel.NotificationChannel2

data class NotificationChannelSettings(
    val channel: NotificationChannel2,
    val isSystemEnabled: Boolean,
    val isUserEnabled: Boolean
)
