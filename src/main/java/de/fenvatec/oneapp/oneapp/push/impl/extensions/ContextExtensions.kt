/*
 * Bridges the app's notification channels to Android's notification system. It checks whether
 * notifications are allowed globally or per channel, mirrors a channel list into system channels,
 * and opens the system settings screens. Ids go through toSystemId before creating or deleting
 * channels, and channel creation and deletion do nothing below Android O.
 */
package de.fenvatec.oneapp.oneapp.push.impl.extensions

import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_NONE
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.mapper.toSystemId
import app.notifications.channel.NotificationChannel2
import app.notifications.channel.NotificationChannelId

fun Context.areNotificationGloballyEnabled(): Boolean =
    NotificationManagerCompat.from(this).areNotificationsEnabled()

/**
 * channelId is looked up as given, so it must already be the system id. An unknown channel gives
 * null, which is not IMPORTANCE_NONE, so it counts as enabled and only the global switch decides.
 */
fun Context.areNotificationsEnabled(channelId: String): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val compat = NotificationManagerCompat.from(this)
        val notificationChannel = compat.getNotificationChannel(channelId)
        val channelEnabled = notificationChannel?.importance != IMPORTANCE_NONE
        areNotificationGloballyEnabled() && channelEnabled
    } else {
        areNotificationGloballyEnabled()
    }

/**
 * Makes the system channels match the list. With system ids a and b and a list mapping to b and c,
 * a is deleted and b and c are created or updated. An empty list deletes all of the app's
 * channels.
 */
fun Context.updateNotificationChannels(notificationChannels: List<NotificationChannel2>) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val systemChannels = notificationManager.notificationChannels

        // remove old system channels
        systemChannels
            .filter { systemChannel ->
                notificationChannels.none { systemChannel.id == NotificationChannelId(it.id).toSystemId() }
            }
            .forEach {
                notificationManager.deleteNotificationChannel(it.id)
            }

        // add current system channels
        notificationChannels.forEach {
            createOrUpdateNotificationChannel(it)
        }
    }
}

/**
 * Always uses IMPORTANCE_HIGH with a badge. For an existing id, Android updates only name and
 * description, so any importance the user changed stays.
 */
fun Context.createOrUpdateNotificationChannel(notificationChannel: NotificationChannel2) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        val channel = android.app.NotificationChannel(
            NotificationChannelId(notificationChannel.id).toSystemId(),
            notificationChannel.title,
            android.app.NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = notificationChannel.description
            setShowBadge(true)
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}


/**
 * On Android O and later, a null channelId opens the app's notification page and any other value
 * opens that channel's page with the id used as given; older versions use the app_package and
 * app_uid extras.
 */
fun Context.openSystemPushSettings(channelId: String?) {
    val intent = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {

            if (channelId == null) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }
            } else {
                Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                }
            }
        }

        else -> {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra("app_package", packageName)
                putExtra("app_uid", applicationInfo.uid)
            }
        }
    }

    // Needed because the receiver may be a non-Activity Context, and starting an Activity from one
    // requires a new task.
    intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
