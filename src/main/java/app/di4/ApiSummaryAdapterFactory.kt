/*
 * Builds an ApiSummaryJsonAdapter from the given Moshi instance, as a stateless one-argument
 * function object.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiSummaryJsonAdapter

internal object ApiSummaryAdapterFactory : Function1<Moshi, ApiSummaryJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiSummaryJsonAdapter {
        return ApiSummaryJsonAdapter(moshi)
    }
}
