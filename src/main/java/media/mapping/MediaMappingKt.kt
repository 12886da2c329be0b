/*
 * Converts a playback item into ExoPlayer media items: an episode becomes exactly one item, while
 * a queue is flattened recursively into its items' media items.
 */
package media.mapping

import androidx.core.net.toUri
import app.podcast.PlaybackItem
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata

fun PlaybackItem.toMediaItems(): List<MediaItem> = when (this) {
    is PlaybackItem.PodcastEpisode -> listOf(
        MediaItem.Builder()
            .setMediaId(episodeId)
            .setUri(uri?.toUri())
            .setMediaMetadata(MediaMetadata.Builder()
                .setArtworkUri(artworkUrl?.toUri())
                .setTitle(podcastTitle)
                .setSubtitle(episodeTitle)
                .build())
            .build()
    )

    is PlaybackItem.PlaybackQueue -> this.items.flatMap { item -> item.toMediaItems() }
}
