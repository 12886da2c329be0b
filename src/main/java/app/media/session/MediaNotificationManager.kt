/*
 * Builds the ExoPlayer notification for audio playback and ties it to a media session. The init
 * block first creates a low-importance channel, then builds a PlayerNotificationManager that uses
 * this file's description adapter, the caller's listener and a set of action icons, and finally
 * attaches the session token. The adapter reads title, text and artwork from the player's current
 * media item first, and falls back to the session's metadata. Artwork is loaded on the supplied
 * scope, and the adapter caches the last bitmap and its URI between calls.
 */
package app.media.session

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import app.consent.TORR.StZ.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MediaNotificationManager(
    val context: Context,
    val scope: CoroutineScope,
    sessionToken: MediaSessionCompat.Token,
    listener: PlayerNotificationManager.NotificationListener
) {

    /**
     * Builds its own controller from the session token, so the metadata fallbacks read whatever
     * the session currently publishes.
     */
    private inner class DescriptionAdapter(
        private val mediaController: MediaControllerCompat
    ) : PlayerNotificationManager.MediaDescriptionAdapter {
        /**
         * Together with lastArtwork this decides whether getCurrentLargeIcon starts a new load;
         * both are only touched inside this adapter.
         */
        private var lastArtworkUri: Uri? = null
        private var lastArtwork: Bitmap? = null

        /**
         * Prefers the player item's title, then the session description title, then an empty
         * string; toString returns a plain String.
         */
        override fun getCurrentContentTitle(player: Player): CharSequence =
            with(
                player.currentMediaItem?.mediaMetadata?.title
                    ?: mediaController.metadata?.description?.title ?: ""
            ) {
                toString()
            }

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            mediaController.sessionActivity

        /**
         * Uses the same fallback order as the title, applied to the subtitle.
         */
        override fun getCurrentContentText(player: Player): CharSequence =
            with(
                player.currentMediaItem?.mediaMetadata?.subtitle
                    ?: mediaController.metadata?.description?.subtitle ?: ""
            ) {
                toString()
            }

        /**
         * Returns the cached bitmap at once and, when needed, starts an asynchronous load whose
         * result reaches the notification later through callback.onBitmap.
         */
        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            val artworkUri = player.currentMediaItem?.mediaMetadata?.artworkUri
                ?: mediaController.metadata?.description?.iconUri
            // Example: if the URI is unchanged but the previous load gave null, the load is
            // retried; if the URI is new, a load starts, and this call still returns the previous
            // bitmap.
            if (artworkUri != lastArtworkUri || lastArtwork == null) {
                // Set before the load starts, so that later calls for the same URI skip launching
                // while a bitmap is already cached.
                lastArtworkUri = artworkUri
                scope.launch {
                    val artwork = artworkUri?.let { uri ->
                        withContext(Dispatchers.IO) {
                            // Glide's blocking get runs on the IO dispatcher, and any exception
                            // becomes null instead of reaching the scope.
                            runCatching {
                                Glide.with(context).asBitmap().load(uri).submit().get()
                            }.getOrNull()
                        }
                    }
                    // A null URI or a failed load clears the cache, so no callback fires and the
                    // next call tries again.
                    lastArtwork = artwork
                    lastArtwork?.let { callback.onBitmap(it) }
                }
            }
            return lastArtwork
        }
    }

    /**
     * No player is set here, so the owner has to give it one before any notification can show.
     */
    internal val notificationManager: PlayerNotificationManager

    init {
        // The channel has to exist before anything is posted on it; low importance keeps these
        // notifications silent.
        NotificationUtil.createNotificationChannel(
            context,
            AUDIO_NOTIFICATION_CHANNEL_ID,
            R.string.audio_notification_channel_name,
            R.string.audio_notification_channel_description,
            NotificationUtil.IMPORTANCE_LOW
        )
        // The builder's ID and channel ID match the constants, so updates replace this one
        // notification instead of adding new ones.
        notificationManager = PlayerNotificationManager.Builder(context, AUDIO_NOTIFICATION_ID, AUDIO_NOTIFICATION_CHANNEL_ID)
            .setMediaDescriptionAdapter(DescriptionAdapter(MediaControllerCompat(context, sessionToken)))
            .setNotificationListener(listener)
            .setSmallIconResourceId(R.drawable.exo_notification_small_icon)
            .setPlayActionIconResourceId(R.drawable.exo_notification_play)
            .setPauseActionIconResourceId(R.drawable.exo_notification_pause)
            .setStopActionIconResourceId(R.drawable.exo_notification_stop)
            .setRewindActionIconResourceId(R.drawable.exo_notification_rewind)
            .setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward)
            .setPreviousActionIconResourceId(R.drawable.exo_notification_previous)
            .setNextActionIconResourceId(R.drawable.exo_notification_next)
            .build()
        // Attaches the session to the notification's media style, so system media controls can
        // link to it.
        notificationManager.setMediaSessionToken(sessionToken)
        notificationManager.setSmallIcon(R.drawable.exo_notification_small_icon)
    }

    companion object {
        private const val AUDIO_NOTIFICATION_CHANNEL_ID = "de.fenvatec.oneapp.audio"
        private const val AUDIO_NOTIFICATION_ID = 19050
    }
}
