/*
 * Carries a teaser's parsed labels: required content and combined lists plus one optional
 * structure type.
 */
package de.fenvatec.oneapp.news.teaser.data.model

import com.squareup.moshi.JsonClass
import news.article.type.ArticleType

@JsonClass(generateAdapter = true)
internal data class ApiLabels(
    val content: List<ArticleType>,
    val structure: ArticleType?,
    val combined: List<ArticleType>,
)
