/*
 * Immutable model of one teaser: its reference, size, type, headline and optional metadata. It
 * implements Content and exposes savedArticleInfo through SavedArticleInfoProvider, so generic
 * list code and saved-article code can handle it.
 */
package news.teaser.model

import app.model.Content
import app.model.Media
import model.SavedArticleInfoProvider
import app.model.Reference
import app.model.SavedArticleInfo
import app.model.Tracking
import java.util.Date

data class Teaser(
    val type: String,
    val teaserType: TeaserType,
    val reference: Reference,
    val size: TeaserSize,
    val publicationDateTime: Date?,
    val byline: String?,
    val headline: String,
    val kicker: String?,
    val labels: Labels?,
    val leadImage: Media?,
    val source: String?,
    val summary: String?,
    val tracking: Tracking?,
    override val savedArticleInfo: SavedArticleInfo
) : Content, SavedArticleInfoProvider
