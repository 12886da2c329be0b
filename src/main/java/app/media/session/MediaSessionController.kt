/*
 * Ties a media session to the playback notification and moves the hosting service in and out of
 * the foreground. The connector drives the session through a PlaybackStateProvider queue
 * navigator. The notification listener promotes the service when an ongoing notification is posted
 * and stops it when the notification is cancelled. isForeground is shared with
 * PlayerStateListener, which also clears it.
 */
package app.media.session

import android.app.Notification
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import news.contract.Clearable
import app.pausing.ScopeWithDispatchers

class MediaSessionController(
    val mediaItemRepository: Clearable,
    sessionCompat: MediaSessionCompat,
    val mediaService: MediaBrowserServiceCompat,
    val scope: ScopeWithDispatchers
) {
    val connector: MediaSessionConnector = MediaSessionConnector(sessionCompat)
        .also {
            // registers the navigator in place of the previous one
            val navigator = PlaybackStateProvider(sessionCompat)
            it.setQueueNavigator(navigator)
        }

    // true while the service runs in the foreground
    var isForeground = false

    internal val notificationManager: MediaNotificationManager = MediaNotificationManager(
        mediaService,
        scope,
        sessionCompat.sessionToken,
        object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                if (ongoing) {
                    // The flag keeps later updates of an already promoted notification from
                    // starting the service again.
                    if (!isForeground) {
                        // The service first starts itself through an intent to its own class, and
                        // only then promotes itself with the posted notification.
                        ContextCompat.startForegroundService(
                            mediaService.applicationContext,
                            Intent(mediaService, mediaService.javaClass)
                        )
                        mediaService.startForeground(notificationId, notification)
                        isForeground = true
                    }
                }
            }

            // Any cancellation, whether by the user or not, removes the notification, clears the
            // flag and stops the service.
            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                @Suppress("DEPRECATION")
                mediaService.stopForeground(true)
                isForeground = false
                mediaService.stopSelf()
            }
        })
}
