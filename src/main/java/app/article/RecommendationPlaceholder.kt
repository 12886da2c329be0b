/*
 * Content item that carries only the id of the current article.
 */
package app.article

import app.model.Content

data class RecommendationPlaceholder(
    val currentArticleId: String
) : Content
