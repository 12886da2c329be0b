/*
 * Groups the global notification settings with the per-channel settings list.
 */
package notifications

data class NotificationSettings(
    val global: GlobalNotificationSettings,
    val channels: List<NotificationChannelSettings>
)
