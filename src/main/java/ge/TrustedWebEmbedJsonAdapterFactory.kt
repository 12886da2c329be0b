/*
 * Wraps the adapter constructor as a function of Moshi, giving a new adapter on each call.
 */
package ge

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.embed.data.model.ApiTrustedWebEmbedJsonAdapter

/**
 * Creates an [ApiTrustedWebEmbedJsonAdapter] from a [Moshi] instance.
 */
object TrustedWebEmbedJsonAdapterFactory : Function1<Moshi, ApiTrustedWebEmbedJsonAdapter> {
    override fun invoke(moshi: Moshi): ApiTrustedWebEmbedJsonAdapter {
        return ApiTrustedWebEmbedJsonAdapter(moshi)
    }
}
