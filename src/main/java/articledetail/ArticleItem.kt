package articledetail

import ads2.Ad
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.article.ImageGallery
import app.consent.Embed
import app.consent.TrustedWebEmbed
import app.model.Media
import app.model.TextContent
import app.model.TextInline
import app.model.TextLink
import app.model.Tracking
import news.banner.BannerImage
import offer.OfferPageContent as Offer
import java.util.Date

/**
 * Because the hierarchy is sealed, an exhaustive `when` over ArticleItem has to name each
 * subclass, so adding a row type breaks such `when` expressions until they handle it.
 */
sealed class ArticleItem {
    sealed class HeaderItem : ArticleItem() {
        data class Kicker(val text: String) : HeaderItem()
        data class Headline(val text: String) : HeaderItem()
        data class Summary(val text: TextContent) : HeaderItem()
        data class Author(val text: TextContent) : HeaderItem()
        data class PublicationDateTime(val dateTime: Date) : HeaderItem()
        data class LeadImage(val image: Media) : HeaderItem()
        /**
         * This is a different type from BodyItem.Paragraph: the header version holds TextContent,
         * while the body version holds inline runs and a truncate flag.
         */
        data class Paragraph(val text: TextContent) : HeaderItem()
        data class BulletPoints(
            val points: List<BulletPoint>
        ) : HeaderItem()
    }

    sealed class BodyItem : ArticleItem() {
        data class Subheading(val text: String) : BodyItem()
        data class Paragraph(val inlineText: List<TextInline>, val truncate: Boolean) : BodyItem()
        data class Image(val image: Media) : BodyItem()
        /**
         * As a data class, equality and hashCode use only imageGallery, since the store is
         * declared in the body, so two items with the same gallery are equal despite having
         * separate stores.
         */
        data class ImageGalleryItem(val imageGallery: ImageGallery) : BodyItem(), ViewModelStoreOwner {
            // Each gallery item owns its own view model store
            override val viewModelStore: ViewModelStore =
                ViewModelStore()
        }

        /**
         * A plain class, so equality is by reference, and two items wrapping the same embed are
         * never equal.
         */
        class EmbedItem(val embed: Embed, val onClick: (String) -> Unit) : BodyItem()
        class EmbedWithActions(
            val embed: Embed,
            val onShown: () -> Unit,
            val onDismissed: () -> Unit,
            val onTapped: () -> Unit
        ) : BodyItem()

        data class WebTrustedEmbed(val webEmbed: TrustedWebEmbed) : BodyItem()
        data class AdItem(val ad: Ad) : BodyItem()
        data class Banner(val banner: BannerImage) : BodyItem()
        /**
         * Each object is a single shared instance, so every divider row compares equal.
         */
        object DividerItem : BodyItem()
        object SeparatorItem : BodyItem()

        data class BulletPoints(
            val points: List<BulletPoint>
        ) : BodyItem()

        data class Teaser(val teaser: news.teaser.model.Teaser) : BodyItem()
        /**
         * The list holds ArticleItem.Author, so each author carries a placement.
         */
        data class Authors(val authors: List<Author>) : BodyItem()
    }

    /** An author of the article, with where it stands. */
    data class Author(val placement: Placement, val author: app.author.Author) {
        /**
         * BODY is the only placement at present.
         */
        enum class Placement {
            BODY
        }
    }

    /** The promotion box: its title, text and a button with [label] that opens [url]; [onLinkClicked] takes a link to an article in. */
    data class Promotion(
        val url: String,
        val title: String,
        val text: String,
        val label: String,
        val isDarkTheme: Boolean,
        val onLinkClicked: (String?, Boolean) -> Boolean
    ) : ArticleItem()

    /**
     * Used by the BulletPoints rows of both the header and the body; type tells a header point
     * from a body point.
     */
    data class BulletPoint(val type: BulletPointType, val text: TextContent) {
        enum class BulletPointType {
            HEADER,
            BODY
        }
    }

    data class OfferPage(
        val articleId: String,
        val offerPage: Offer
    ) : ArticleItem()

    sealed class CopyrightItem : ArticleItem() {
        data class CopyrightText(val text: String) : CopyrightItem()
        data class CopyrightLinkItem(val textLink: TextLink) : CopyrightItem()
    }

    /**
     * Equality includes the onItemClicked lambda, so two otherwise identical items built with
     * different lambda instances are unequal; the same holds for Promotion.
     */
    data class Taboola(
        val mode: String,
        val pageType: String,
        val pageURL: String,
        val placementName: String,
        val isDarkMode: Boolean,
        val onItemClicked: (String, Boolean) -> Boolean
    ) : ArticleItem()

    sealed class SectionItem : ArticleItem() {
        data class Header(val title: String) : SectionItem()
        data class TagList(val tags: List<TextLink>) : SectionItem()
        /**
         * Unlike BodyItem.Teaser, this variant also carries optional article tracking, which may
         * be null.
         */
        data class Teaser(
            val teaser: news.teaser.model.Teaser,
            val articleTracking: Tracking?,
        ) : SectionItem()

        object Divider : SectionItem()
        object Spacer : SectionItem()
    }
}
