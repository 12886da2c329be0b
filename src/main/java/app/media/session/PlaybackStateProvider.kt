/*
 * Tells the media session which queue actions the player allows and describes each queue item. The
 * action mask is rebuilt from the current timeline and the available commands on every call.
 * Descriptions are read from the player's media items, with a shared empty description as the
 * fallback.
 */
package app.media.session

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

@Suppress("MemberVisibilityCanBePrivate")
class PlaybackStateProvider internal constructor(mediaSession: MediaSessionCompat) : TimelineQueueNavigator(mediaSession) {
    val dummyDescription = MediaDescriptionCompat.Builder().build()
    /**
     * The same Window is reused across calls and filled in place for the current item.
     */
    private val b = Timeline.Window()

    override fun getSupportedQueueNavigatorActions(player: Player): Long {
        // Live items return a fixed mask of 6 without reading the timeline.
        if (player.isCurrentMediaItemLive) {
            return 6L
        }
        val timeline = player.currentTimeline
        var enableSkipTo = false
        var enablePrev = false
        var enableNext = false
        if (!timeline.isEmpty && !player.isPlayingAd) {
            val windowIndex = player.currentMediaItemIndex
            timeline.getWindow(windowIndex, b)

            enableSkipTo = timeline.windowCount > 1
            enablePrev = player.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                    || !b.isLive || player.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS)

            enableNext = (b.isLive && b.isDynamic)
                    || player.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
        }

        // Bit 8 is always set. For example, a non-live item in a one-window timeline gives 16 or 8
        // = 24, or 56 when the next-item command is available. An empty timeline or an ad gives 8.
        return (if (enableSkipTo) 4096L else 0L) or
                (if (enablePrev) 16L else 0L) or
                (if (enableNext) 32L else 0L) or
                8L
    }

    override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
        return try {
            val mediaItem = player.getMediaItemAt(windowIndex)
            MediaDescriptionCompat.Builder().setMediaId(mediaItem.mediaId).setTitle(mediaItem.mediaMetadata.title)
                .setSubtitle(mediaItem.mediaMetadata.subtitle).setIconUri(mediaItem.mediaMetadata.artworkUri).build()
        } catch (e: Exception) {
            // Any exception while reading the item, such as a bad index, yields the shared empty
            // description.
            dummyDescription
        }
    }
}
