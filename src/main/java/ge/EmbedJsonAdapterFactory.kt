package ge

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.embed.data.model.ApiEmbedJsonAdapter

/**
 * Creates an [ApiEmbedJsonAdapter] from a [Moshi] instance.
 */
object EmbedJsonAdapterFactory : Function1<Moshi, ApiEmbedJsonAdapter> {
    /**
     * Builds a new adapter on every call, and nothing here caches it.
     */
    override fun invoke(moshi: Moshi): ApiEmbedJsonAdapter {
        return ApiEmbedJsonAdapter(moshi)
    }
}
