package app.media.session

import android.app.Notification
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import news.contract.Clearable
import app.pausing.ScopeWithDispatchers

class MediaSessionController(
    val mediaItemRepository: Clearable,
    sessionCompat: MediaSessionCompat,
    val mediaService: MediaBrowserServiceCompat,
    val scope: ScopeWithDispatchers
) {
    val connector: p2.a_2 = p2.a_2(sessionCompat)
        .also {
            // registers the navigator in place of the previous one
            val navigator = PlaybackStateProvider(sessionCompat)
            val current = it.j
            if (current != navigator) {
                val receivers = it.d
                if (current != null) {
                    receivers.remove(current)
                }
                it.j = navigator
                if (!receivers.contains(navigator)) {
                    receivers.add(navigator)
                }
            }
        }

    // true while the service runs in the foreground
    var isForeground = false

    val notificationManager: MediaNotificationManager = MediaNotificationManager(
        mediaService,
        scope,
        sessionCompat.a.b,
        object : g4.g_2.d_2 {
            override fun b(notificationId: Int, notification: Notification, ongoing: Boolean) {
                if (ongoing) {
                    if (!isForeground) {
                        ContextCompat.startForegroundService(
                            mediaService.applicationContext,
                            Intent(mediaService, mediaService.javaClass)
                        )
                        mediaService.startForeground(notificationId, notification)
                        isForeground = true
                    }
                }
            }

            override fun a() {
                @Suppress("DEPRECATION")
                mediaService.stopForeground(true)
                isForeground = false
                mediaService.stopSelf()
            }
        })
}
