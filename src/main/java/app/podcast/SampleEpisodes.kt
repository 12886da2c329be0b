/*
 * Fixed sample podcast data: two episodes and a queue that holds them. Only episode1 is visible
 * outside the object; the second episode and the queue are private.
 */
package app.podcast

internal object SampleEpisodes {
    /**
     * uri comes from the oneapp.podcast.url system property when it is set, otherwise from the
     * built-in link. podcastTitle is not passed, so it keeps its default.
     */
    val episode1 = PlaybackItem.PodcastEpisode(
        episodeId = "750-neue-episode",
        uri = System.getProperty("oneapp.podcast.url") ?: "https://adn.podigee-cdn.net/adswizz/media/podcast_4477_auf_den_punkt_episode_470746_afghanistan_die_bundeswehr_zieht_ab_die_furcht_bleibt.mp3?awCollectionId=iqd_eeb25e&awEpisodeId=470746&source=webplayer&v=1625064789",
        episodeTitle = "Afghanistan: Die Bundeswehr zieht ab, die Furcht bleibt",
        artworkUrl = "https://images.podigee-cdn.net/400x,s1yuXn3Ha6wrBRLMPeYpRpzfUuYe8NFLzDoD1VO7IqnM=/https://cdn.podigee.com/uploads/u16330/c24bf1a1-e076-41a5-9ed6-3c11841edf50.png"
    )

    /**
     * Unlike episode1, this episode ignores the system property and always uses its built-in link.
     */
    private val SECOND_EPISODE = PlaybackItem.PodcastEpisode(
        episodeId = "751-neue-episode",
        uri = "https://adn.podigee-cdn.net/adswizz/media/podcast_4477_auf_den_punkt_episode_470748_unwetter_warum_kracht_und_regnet_es_gerade_so_oft.mp3?awCollectionId=iqd_eeb25e&awEpisodeId=470748&source=webplayer&v=1625149629",
        episodeTitle = "Unwetter: Warum kracht und regnet es gerade so oft?",
        artworkUrl = "https://images.podigee-cdn.net/400x,sRFWsBvWKgUF-wr2rxEKsBs-MN9x1oCx8ffigVmWERvs=/https://cdn.podigee.com/uploads/u16330/8cce4c27-108b-4f11-97b9-98bd38891c4e.png"
    )

    /**
     * The queue plays episode1 first and then the second episode, and it holds the same instances
     * declared above.
     */
    private val SAMPLE_QUEUE = PlaybackItem.PlaybackQueue(
        items = listOf(episode1, SECOND_EPISODE)
    )
}
