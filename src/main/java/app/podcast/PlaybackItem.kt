package app.podcast

sealed class PlaybackItem{
    data class Queue(val items: List<PlaybackItem>): PlaybackItem()

    data class Podcast(
        val id: String,
        val uri: String,
        val podcastTitle: String = "Auf den Punkt",
        val episodeTitle: String,
        val artworkUrl: String?
    ): PlaybackItem()

    val progressIntervalMillis: Long = 100
}
