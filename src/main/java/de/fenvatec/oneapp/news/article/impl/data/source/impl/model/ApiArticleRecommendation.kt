/*
 * Holds a titled recommendation block decoded from JSON; resolve builds an ArticleRecommendation,
 * dropping null entries and entries that resolve to null, and discards type.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.article.ArticleRecommendation
import app.model.Content
import fallback.FallbackProvider
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiArticleRecommendation(
    val type: String = "articleRecommendation",
    val content: List<FallbackProvider?>,
    val title: String
) : FallbackProvider {

    override fun resolve(): Content = ArticleRecommendation(
        title = title,
        content = content.mapNotNull { it?.resolve() },
    )
}
