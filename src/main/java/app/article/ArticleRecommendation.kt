/*
 * A titled content node that groups a list of child content items.
 */
package app.article

import app.model.Content

data class ArticleRecommendation(
    val title: String,
    val content: List<Content>,
) : Content
