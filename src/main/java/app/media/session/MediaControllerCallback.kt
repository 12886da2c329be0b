/*
 * Bridges MediaControllerCompat callbacks into the connection's flows: each override forwards its
 * argument to one matching flow on the connection, with the session event and its extras paired
 * into a single value. Collectors of those flows see controller changes as they happen, while the
 * suspend collector functions in this package only emit a one-time snapshot of the current values.
 * Because tryEmit never suspends, no callback blocks the thread it is called on.
 */
package app.media.session

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * The callbacks only fire after this instance is registered with a MediaControllerCompat.
 */
class MediaControllerCallback(
    private val connection: MediaServiceClient.Connection
) : MediaControllerCompat.Callback() {
    override fun onMetadataChanged(metadata: MediaMetadataCompat) { connection.nowPlayingFlow.tryEmit(metadata) }
    override fun onPlaybackStateChanged(state: PlaybackStateCompat) { connection.playbackFlow.tryEmit(state) }
    override fun onExtrasChanged(extras: Bundle) { connection.extrasFlow.tryEmit(extras) }
    override fun onAudioInfoChanged(info: MediaControllerCompat.PlaybackInfo) { connection.volumeFlow.tryEmit(info) }
    /**
     * The event name and its extras are sent together as a Pair, so the flow keeps them matched.
     */
    override fun onSessionEvent(event: String, extras: Bundle) { connection.eventFlow.tryEmit(event to extras) }
    override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>) { connection.queueFlow.tryEmit(queue) }
    override fun onQueueTitleChanged(title: CharSequence) { connection.queueTitleFlow.tryEmit(title) }
    override fun onRepeatModeChanged(repeatMode: Int) { connection.repeatModeFlow.tryEmit(repeatMode) }
    override fun onShuffleModeChanged(shuffleMode: Int) { connection.shuffleModeFlow.tryEmit(shuffleMode) }
    /**
     * The result of every tryEmit is ignored, so whether a value is dropped when a flow cannot
     * take it depends on how that flow is set up.
     */
    override fun onCaptioningEnabledChanged(enabled: Boolean) { connection.captionFlow.tryEmit(enabled) }
}
