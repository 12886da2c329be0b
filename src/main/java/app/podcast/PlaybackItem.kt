/*
 * Sealed model of what can be played: either a single podcast episode or a queue of items, which
 * may include other queues.
 */
package app.podcast

sealed class PlaybackItem{
    data class PlaybackQueue(val items: List<PlaybackItem>): PlaybackItem()

    data class PodcastEpisode(
        val episodeId: String,
        val uri: String,
        val podcastTitle: String = "Auf den Punkt",
        val episodeTitle: String,
        val artworkUrl: String?
    ): PlaybackItem()

    /**
     * Every item, whether queue or episode, carries this same 100 ms value.
     */
    val progressIntervalMillis: Long = 100
}
