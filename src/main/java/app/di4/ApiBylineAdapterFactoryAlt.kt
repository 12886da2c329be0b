/*
 * Builds an ApiBylineJsonAdapter from Moshi exactly as ApiBylineAdapterFactory does, returning the
 * same adapter type.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiBylineJsonAdapter

internal object ApiBylineAdapterFactoryAlt : Function1<Moshi, ApiBylineJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiBylineJsonAdapter {
        return ApiBylineJsonAdapter(moshi)
    }
}
