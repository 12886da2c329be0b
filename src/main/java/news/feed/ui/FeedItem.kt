/*
 * Models every row a feed screen can show as one sealed hierarchy, so an exhaustive `when` over
 * FeedItem must handle each case. Teaser rows and the cluster title, logo and footer rows carry a
 * ClusterType, which toColor turns into a background colour. Embed rows carry click and dismiss
 * callbacks as well as data.
 */
package news.feed.ui

import ads2.Ad
import app.model.Reference
import app.page.PageIntro
import app.podcast.PodcastPlaceholder
import news.banner.BannerImage
import news.teaser.model.Teaser

sealed class FeedItem {

    data class TeaserItem(
        val teaser: Teaser,
        val groupId: String?,
        val clusterType: ClusterType,
        val lastInGroup: Boolean,
    ) : FeedItem()

    data class HeaderItem(
        val topicId: String,
        val topic: String,
        val title: String,
        val pageReference: Reference,
        val collapsed: Boolean,
    ) : FeedItem()

    data class AdItem(
        val ad: Ad,
    ) : FeedItem()

    data class PageTitleItem(
        val pageIntro: PageIntro,
    ) : FeedItem()

    data class BannerItem(val banner: BannerImage) : FeedItem()

    /**
     * A plain class, not a data class, so equality is by identity: two instances with the same
     * embed and callbacks still compare unequal.
     */
    class EmbedWithActionsItem(
        val embed: app.consent.Embed,
        val onActionClicked: () -> Unit,
        val onLinkClicked: (String) -> Unit,
        val onDismissed: () -> Unit,
    ) : FeedItem()

    /**
     * As a data class, equals and hashCode include the callback, so items built with different
     * lambda instances compare unequal.
     */
    data class EmbedItem(
        val embed: app.consent.Embed,
        val onEmbedLinkClicked: (String) -> Unit,
    ) : FeedItem()

    data class AudioItem(
        val podcastPlaceholder: PodcastPlaceholder,
    ) : FeedItem()

    /**
     * A single shared instance with no data.
     */
    object SpacerItem : FeedItem()

    sealed class TextBlockItem : FeedItem() {
        /**
         * The text is nullable, so code that draws this block must handle a header without text.
         */
        data class HeaderBlock(val text: String?) : TextBlockItem()
        data class TextLinkBlock(val textLink: app.model.TextLink) : TextBlockItem()
        data class FooterBlock(val textLink: app.model.TextLink) : TextBlockItem()
    }

    sealed class ClusterHeaderItem : FeedItem() {
        data class ClusterTitleItem(
            val title: String,
            val clusterType: ClusterType,
        ) : ClusterHeaderItem()

        data class ClusterLogoItem(
            val clusterType: ClusterType,
        ) : ClusterHeaderItem()

        data class ClusterFooterItem(
            val topicClusterId: String,
            val showButton: Boolean,
            val clusterType: ClusterType,
        ) : ClusterHeaderItem()
    }
}
