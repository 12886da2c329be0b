/*
 * Builds an ApiBodyJsonAdapter from the given Moshi instance, as a stateless one-argument function
 * object.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiBodyJsonAdapter

internal object ApiBodyAdapterFactory : Function1<Moshi, ApiBodyJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiBodyJsonAdapter {
        return ApiBodyJsonAdapter(moshi)
    }
}
