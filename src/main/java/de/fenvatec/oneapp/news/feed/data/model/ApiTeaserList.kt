/*
 * Moshi-mapped wrapper holding a required, non-null list of ApiTeaser objects under the JSON key
 * content.
 */
package de.fenvatec.oneapp.news.feed.data.model

import androidx.compose.runtime.internal.StabilityInferred

import de.fenvatec.oneapp.news.teaser.data.model.ApiTeaser

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
internal data class ApiTeaserList(
  val content: List<ApiTeaser>,
)
