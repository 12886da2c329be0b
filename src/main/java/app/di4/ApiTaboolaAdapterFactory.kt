/*
 * Builds an ApiTaboolaJsonAdapter from the given Moshi instance, as a stateless one-argument
 * function object.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiTaboolaJsonAdapter

internal object ApiTaboolaAdapterFactory : Function1<Moshi, ApiTaboolaJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiTaboolaJsonAdapter {
        return ApiTaboolaJsonAdapter(moshi)
    }
}
