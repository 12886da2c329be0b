/*
 * A factory lambda that builds a new ApiPodcastPlaceholderJsonAdapter for whatever Moshi instance
 * it is given.
 */
package app.recommendations

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.media.audioplayer.data.model.ApiPodcastPlaceholderJsonAdapter

val PODCAST_PLACEHOLDER_ADAPTER_FACTORY: (Moshi) -> ApiPodcastPlaceholderJsonAdapter =
    { moshi ->
        ApiPodcastPlaceholderJsonAdapter(moshi)
    }
