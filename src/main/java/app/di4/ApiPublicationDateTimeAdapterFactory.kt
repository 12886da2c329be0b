/*
 * Builds an ApiPublicationDateTimeJsonAdapter from the given Moshi instance, as a public,
 * stateless one-argument function object.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiPublicationDateTimeJsonAdapter

object ApiPublicationDateTimeAdapterFactory : Function1<Moshi, ApiPublicationDateTimeJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiPublicationDateTimeJsonAdapter {
        return ApiPublicationDateTimeJsonAdapter(moshi)
    }
}
