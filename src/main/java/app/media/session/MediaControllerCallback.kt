package app.media.session

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

class MediaControllerCallback(
    private val connection: MediaServiceClient.Connection
) : MediaControllerCompat.Callback() {
    override fun onMetadataChanged(metadata: MediaMetadataCompat) = connection.metadata.value(metadata)
    override fun onPlaybackStateChanged(state: PlaybackStateCompat) = connection.playbackState.value(state)
    override fun onExtrasChanged(extras: Bundle) = connection.extras.value(extras)
    override fun onAudioInfoChanged(info: MediaControllerCompat.PlaybackInfo) = connection.playbackInfo.value(info)
    override fun onSessionEvent(event: String, extras: Bundle) = connection.event.value(event to extras)
    override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>) = connection.queue.value(queue)
    override fun onQueueTitleChanged(title: CharSequence) = connection.queueTitle.value(title)
    override fun i() = connection.rating.value(Unit)
    override fun k() = connection.nowPlaying.value(Unit)
    override fun h(repeatMode: Int) = connection.repeatMode.value(repeatMode)
    override fun l(shuffleMode: Int) = connection.shuffleMode.value(shuffleMode)
    override fun onCaptioningEnabledChanged(enabled: Boolean) = connection.caption.value(enabled)
}
