/*
 * Builds an ApiFooterJsonAdapter from the given Moshi instance, as a stateless one-argument
 * function object.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiFooterJsonAdapter

internal object ApiFooterAdapterFactory : Function1<Moshi, ApiFooterJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiFooterJsonAdapter {
        return ApiFooterJsonAdapter(moshi)
    }
}
