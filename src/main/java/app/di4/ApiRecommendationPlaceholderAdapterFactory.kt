/*
 * Builds an ApiRecommendationPlaceholderJsonAdapter from the given Moshi instance, as a stateless
 * one-argument function object that returns a new adapter per call.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiRecommendationPlaceholderJsonAdapter

internal object ApiRecommendationPlaceholderAdapterFactory : Function1<Moshi, ApiRecommendationPlaceholderJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiRecommendationPlaceholderJsonAdapter {
        return ApiRecommendationPlaceholderJsonAdapter(moshi)
    }
}
