/*
 * Builds an ApiArticleRecommendationJsonAdapter from the given Moshi instance, as a stateless
 * one-argument function object that returns a new adapter per call.
 */
package app.di4

import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticleRecommendationJsonAdapter

internal object ApiArticleRecommendationAdapterFactory : Function1<Moshi, ApiArticleRecommendationJsonAdapter> {
    override fun invoke(
        moshi: Moshi
    ): ApiArticleRecommendationJsonAdapter {
        return ApiArticleRecommendationJsonAdapter(moshi)
    }
}
