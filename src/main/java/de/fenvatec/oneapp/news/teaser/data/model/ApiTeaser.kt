/*
 * Models one teaser from the news API and maps it to the domain Teaser through resolve. The type
 * field defaults to "teaser" when absent. The type and size strings become enum values, with any
 * unrecognised text falling back to Unknown. Nested labels, image, reference, tracking and
 * bookmark are converted by their own mappers.
 */
package de.fenvatec.oneapp.news.teaser.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiBookmark
import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import news.article.type.toDomain
import news.teaser.model.Teaser
import news.teaser.model.Labels as TeaserLabels
import news.teaser.model.TeaserSize
import news.teaser.model.TeaserType
import app.mapping.toTracking

/**
 * Moshi generates ApiTeaserJsonAdapter for this class; when the JSON has no type key, that adapter
 * applies the "teaser" default through the constructor's default mechanism.
 */
@JsonClass(generateAdapter = true)
internal data class ApiTeaser(
    @Json(name = "type") val type: String = "teaser",
    @Json(name = "reference") val reference: ApiReference,
    @Json(name = "size") val size: String,
    @Json(name = "publicationDateTime") val publicationDateTime: java.util.Date?,
    @Json(name = "byline") val byline: String?,
    @Json(name = "headline") val headline: String,
    @Json(name = "kicker") val kicker: String?,
    @Json(name = "labels") val labels: ApiLabels?,
    @Json(name = "leadImage") val leadImage: ApiImage?,
    @Json(name = "source") val source: String?,
    @Json(name = "summary") val summary: String?,
    @Json(name = "tracking") val tracking: ApiTracking?,
    @Json(name = "bookmark") val bookmark: ApiBookmark,
) : FallbackProvider {

  /**
   * The raw type string is kept alongside teaserType, so the original text survives when it maps
   * to Unknown. Matching is exact and case-sensitive: size "mediumCentered" gives
   * TeaserSize.MediumCentered, while "Medium" gives TeaserSize.Unknown. Labels map element by
   * element, so an empty content list stays empty, and a null structure stays null.
   */
  override fun resolve(): Teaser =
    Teaser(
      type = type,
      teaserType = when (type) {
        "teaser" -> TeaserType.Teaser
        "highlightedTeaser" -> TeaserType.HighlightedTeaser
        "newsTickerTeaser" -> TeaserType.NewsTickerTeaser
        else -> TeaserType.Unknown
      },
      reference = reference.toModel(),
      size = when (size) {
        "extrasmall" -> TeaserSize.XSmall
        "small" -> TeaserSize.Small
        "medium" -> TeaserSize.Medium
        "mediumCentered" -> TeaserSize.MediumCentered
        "large" -> TeaserSize.Large
        "extralarge" -> TeaserSize.XLarge
        else -> TeaserSize.Unknown
      },
      publicationDateTime = publicationDateTime,
      byline = byline,
      headline = headline,
      kicker = kicker,
      labels = labels?.let { labels ->
        TeaserLabels(
          content = labels.content.map { it.toDomain() },
          structure = labels.structure?.toDomain(),
          combined = labels.combined.map { it.toDomain() }
        )
      },
      leadImage = leadImage?.resolve(),
      source = source,
      summary = summary,
      tracking = tracking?.let { trackingInfo -> trackingInfo.toTracking() },
      savedArticleInfo = bookmark.toModel(),
    )
}
