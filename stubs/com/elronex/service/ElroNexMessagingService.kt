// Stand-in for the ElroNex push SDK (com.elronex), which no registry here serves: only the members the app calls.
package com.elronex.service

import com.elronex.ElroNex
import com.elronex.Notification
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The SDK's messaging service: the pushes of the channel come in through Firebase Cloud Messaging, as data messages
 * whose data holds the push's fields (see [Notification.fromData]); the SDK hands each to the app's
 * NotificationServiceExtension, shows it and keeps it in its history.
 */
class ElroNexMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val notification = Notification.fromData(message.data) ?: return
        ElroNex.getInstance(this).receive(notification)
    }

    override fun onNewToken(token: String) {
        ElroNex.getInstance(this).setPushToken(token)
    }
}
