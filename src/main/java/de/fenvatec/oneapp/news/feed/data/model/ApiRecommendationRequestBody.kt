/*
 * Moshi-mapped request body. appOrigin and readArticleIds are required, while pseudoId may be
 * omitted and then defaults to null.
 */
package de.fenvatec.oneapp.news.feed.data.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public data class ApiRecommendationRequestBody(
  val appOrigin: String,
  val readArticleIds: List<String>,
  val pseudoId: String? = null,
)
