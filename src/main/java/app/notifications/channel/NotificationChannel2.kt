package app.notifications.channel

/** A push channel that the user can subscribe to: [remoteId] is its id at the push service. */
data class NotificationChannel2(
    val id: Long,
    val title: String,
    val description: String,
    val isDefault: Boolean,
    val remoteId: String,
)
