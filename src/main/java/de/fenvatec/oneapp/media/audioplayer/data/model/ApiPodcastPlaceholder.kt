/*
 * Moshi-readable record of a type and a url; resolve yields a PodcastPlaceholder built from the
 * url only, leaving type unused.
 */
package de.fenvatec.oneapp.media.audioplayer.data.model

import com.squareup.moshi.JsonClass
import fallback.FallbackProvider
import app.model.Content
import app.podcast.PodcastPlaceholder

@JsonClass(generateAdapter = true)
data class ApiPodcastPlaceholder(
    val type: String,
    val url: String
) : FallbackProvider {

    override fun resolve(): Content = PodcastPlaceholder(url)
}
