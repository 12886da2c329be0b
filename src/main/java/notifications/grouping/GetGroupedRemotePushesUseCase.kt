package notifications.grouping

import app.notifications.PushNotifications

class GetGroupedRemotePushesUseCase(
    val pushModule: PushNotifications,
) {
}
