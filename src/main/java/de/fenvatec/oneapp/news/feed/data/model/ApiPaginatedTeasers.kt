/*
 * Moshi-mapped container whose resolve turns each non-null content entry into its resolved form
 * and wraps the results, together with the converted tracking, in FeedData.
 */
package de.fenvatec.oneapp.news.feed.data.model

import androidx.compose.runtime.internal.StabilityInferred

import app.mapping.toTracking

import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

import fallback.FallbackProvider

import news.feed.model.FeedData

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public data class ApiPaginatedTeasers(
  val type: String,
  val content: List<FallbackProvider?>,
  val tracking: ApiTracking?,
) : FallbackProvider {

  /**
   * Null entries are dropped, so [a, null, b] yields two items. A null tracking becomes a null
   * tracking in FeedData.
   */
  override fun resolve(): FeedData = FeedData(
    content.mapNotNull { it?.resolve() },
    tracking?.toTracking(),
  )

  companion object {
    @JvmField
    val TYPES: Set<String> = setOf("brandPlus", "myBrand", "newsTicker")
  }
}
