/*
 * A placeholder block in the JSON model with a default type tag; resolve passes currentArticleId
 * on unchanged to a RecommendationPlaceholder.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.article.RecommendationPlaceholder
import app.model.Content
import com.squareup.moshi.JsonClass
import fallback.FallbackProvider

@JsonClass(generateAdapter = true)
data class ApiRecommendationPlaceholder(
    val type: String = "recommendationPlaceholder",
    val currentArticleId: String,
) : FallbackProvider {
    override fun resolve(): Content = RecommendationPlaceholder(currentArticleId)
}
