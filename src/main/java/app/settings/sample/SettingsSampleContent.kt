/*
 * Builds a fixed five-item list of localized sample content. In order, the list holds a header, a
 * large teaser with a summary, a small teaser without one, a second header, and a text inline with
 * no marks. Both teasers use the unknown reference, the same article-type source string, and no
 * byline, labels, lead image or tracking. Their saved-article info also points at the unknown
 * reference.
 */
package app.settings.sample

import android.content.Context
import app.model.Content
import app.model.ContentHeader
import app.model.Reference
import app.model.SavedArticleInfo
import app.model.TextInline
import app.consent.TORR.StZ.R
import news.teaser.model.Teaser
import news.teaser.model.TeaserSize
import news.teaser.model.TeaserType
import java.util.Date

/**
 * The Context is used only to resolve string resources. Every getItems call reads them again
 * through this Context.
 */
class SettingsSampleContent(private val context: Context) : ContentItemSource {

    /**
     * Each call returns a new list and new Date objects, so the publication time is the moment of
     * the call and differs between calls. Index 1 is the Large teaser and index 2 the Small one.
     */
    override fun getItems(): List<Content> =
        listOf(
            ContentHeader(title = context.getString(R.string.settings_header_content1)),
            Teaser(
                type = "teaser",
                source = context.getString(R.string.settings_example_article_type),
                teaserType = TeaserType.Teaser,
                reference = Reference.UnknownReference.UNKNOWN,
                size = TeaserSize.Large,
                publicationDateTime = Date(),
                byline = null,
                labels = null,
                leadImage = null,
                tracking = null,
                headline = context.getString(R.string.settings_example_article1_headline),
                kicker = context.getString(R.string.settings_example_article1_kicker),
                summary = context.getString(R.string.settings_example_article1_summary),
                savedArticleInfo = SavedArticleInfo(Reference.UnknownReference.UNKNOWN, null, null, null, "", null, null)
            ),
            Teaser(
                type = "teaser",
                source = context.getString(R.string.settings_example_article_type),
                teaserType = TeaserType.Teaser,
                reference = Reference.UnknownReference.UNKNOWN,
                size = TeaserSize.Small,
                publicationDateTime = Date(),
                byline = null,
                labels = null,
                leadImage = null,
                tracking = null,
                headline = context.getString(R.string.settings_example_article2_headline),
                kicker = context.getString(R.string.settings_example_article2_kicker),
                summary = null,
                savedArticleInfo = SavedArticleInfo(Reference.UnknownReference.UNKNOWN, null, null, null, "", null, null)
            ),
            ContentHeader(title = context.getString(R.string.settings_header_content2)),
            TextInline(
                text = context.getString(R.string.settings_example_article3_summary),
                marks = emptyList()
            )
        )
}
