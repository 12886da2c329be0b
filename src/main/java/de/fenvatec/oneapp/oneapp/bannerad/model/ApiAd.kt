/*
 * Holds a banner ad as read from JSON and, through resolve, turns it into an ads2 Ad. Unit ids and
 * sizes are copied into their ads2 types, VisibilityState maps one-to-one onto AdPreload, and a
 * null neighbor URL list becomes an empty one.
 */
package de.fenvatec.oneapp.oneapp.bannerad.model

import ads2.Ad
import ads2.AdPreload
import ads2.AdSize
import ads2.AdUnitIds
import app.model.Content
import fallback.FallbackProvider
import com.squareup.moshi.JsonClass
import ui.visibility.VisibilityState
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ApiAd(
  val type: String = "bannerAd",
  val adUnitIds: ApiAdUnitIds,
  val sizes: List<ApiAdSize>,
  val preload: VisibilityState,
  val targeting: Map<String, Any>,
  val contentURL: String?,
  val neighboringContentURLs: List<String>?
) : FallbackProvider {
  /**
   * Each call draws a new random UUID, so resolving the same ApiAd twice yields Ads with different
   * ids.
   */
  override fun resolve(): Content =
    Ad(
      id = UUID.randomUUID().toString(),
      adUnitIds = adUnitIds.run { AdUnitIds(android, ios) },
      sizes = sizes.map { AdSize(it.width, it.height) },
      preload = when (preload) {
        VisibilityState.Initial -> AdPreload.Initial
        VisibilityState.InView -> AdPreload.InView
        VisibilityState.Unknown -> AdPreload.Unknown
      },
      targeting = targeting,
      contentUrl = contentURL,
      neighboringContentUrls = neighboringContentURLs.orEmpty()
    )
}
