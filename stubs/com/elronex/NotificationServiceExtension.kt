// Stand-in for the ElroNex push SDK (com.elronex), which no registry here serves: only the members the app calls.
package com.elronex

/** The app's hook into the SDK's receiving of pushes: called for each push before the SDK shows it. */
interface NotificationServiceExtension {
    fun onNotificationReceived(notificationReceivedEvent: NotificationReceivedEvent?)
}
