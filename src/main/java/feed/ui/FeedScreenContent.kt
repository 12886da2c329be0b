/*
 * Draws a scrolling feed from a list of FeedItem values. Each entry is wrapped in a full-width
 * centred Box and routed by its subtype to a matching composable, with user actions sent to the
 * caller's callbacks. Theme spacing and colours are read once before the list is built, and every
 * item lambda captures them. Teaser entries also look at the entry before them to find a preceding
 * teaser in the same group, so the list's order affects how teasers are drawn. Scroll position is
 * held by the caller through listState.
 */
package feed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.analytics.Screen
import app.ads.ui.AdView
import app.auth.LoginController.LoginCallbacks
import app.bannerimage.ui.BannerImageItem
import app.theme.LocalColors
import app.theme.LocalDimensions
import app.theme.OneTheme
import app.theme.defaultContentWidth
import app.theme.defaultVerticalSpacing
import app.analytics.TrackingParam
import app.ui.compose.Divider
import app.web.WebViewPool
import audioplayer.ui.PodcastAudioPlayer
import embed.ConsentGuardView
import embed.EmbedView
import news.teaser.Teaser
import news.teaser.model.TeaserType
import news.feed.ui.FeedItem
import news.feed.ui.toColor

@Composable
internal fun FeedScreenContent(
    listState: LazyListState,
    items: List<FeedItem>,
    listener: LoginCallbacks,
    onItemClick: (FeedItem.BannerItem) -> Unit,
    webTag: WebViewPool,
    onGroupClick: (FeedItem.HeaderItem) -> Unit,
    onGroupToggle: (FeedItem.HeaderItem) -> Unit,
    tracker: Screen,
    onLinkClick: (FeedItem.TextBlockItem.TextLinkBlock) -> Unit,
    onVideoClick: (FeedItem.TextBlockItem.FooterBlock) -> Unit,
    onCardClick: (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit
) {
    // Read once in the composable scope and captured by every item lambda below, so all items
    // share the same spacing values.
    val messageSpacing = OneTheme.dimensions
    // Only bottom padding is set, so space is added after the last item and not before the first.
    val contentPadding = PaddingValues(
        bottom = LocalDimensions.current.bottomContentPadding
    )
    // The same colour set paints both the list background and the divider background, so spacers
    // match the list.
    val currentBackground = LocalColors.current
    // The key argument is null, so Compose keys items by position. ListIndexLookup(items2) goes in
    // the content-type slot of LazyListScope.items.
    LazyColumn(
        state = listState,
        content = {
            val items2 = items
            items(items2.size, null, ListIndexLookup(items2), { index: Int ->
                val item = items[index]
                // Only the item at index 0 gets space1 of top padding; every later item gets an
                // empty Modifier, so the gap appears once above the feed.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (index == 0) {
                                Modifier.padding(top = messageSpacing.space1)
                            } else {
                                Modifier
                            }
                        )
                ) {
                    // Each branch matches one FeedItem subtype. Click lambdas wrap the matched
                    // item, so the caller receives the exact entry that was tapped.
                    when (item) {
                        is FeedItem.BannerItem -> {
                            // A reference click passes the whole BannerItem to onItemClick, not
                            // only its banner.
                            BannerImageItem(
                                item = item.banner,
                                onReferenceClicked = { onItemClick(item) },
                                modifier = Modifier
                                    .defaultVerticalSpacing(),
                                useGuidelines = true
                            )
                        }
                        is FeedItem.PageTitleItem -> {
                            PageTitle(
                                pageIntro = item.pageIntro,
                                modifier = Modifier.defaultContentWidth()
                            )
                        }
                        is FeedItem.AudioItem -> {
                            PodcastAudioPlayer(
                                podcastPlaceholder = item.podcastPlaceholder,
                                modifier = Modifier
                                    .defaultContentWidth()
                                    .defaultVerticalSpacing()
                            )
                        }
                        is FeedItem.HeaderItem -> {
                            // Header clicks and toggles go to separate callbacks, but both receive
                            // the same header item.
                            ResortHeaderItem(
                                headerItem = item,
                                onClick = { onGroupClick(item) },
                                onToggle = { onGroupToggle(item) },
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                        is FeedItem.TextBlockItem.HeaderBlock -> {
                            TextLinkListHeaderItem(
                                item = item,
                                modifier = Modifier.defaultContentWidth()
                            )
                        }
                        is FeedItem.TextBlockItem.TextLinkBlock -> {
                            TextLinkListItem(
                                item = item,
                                onClick = { onLinkClick(item) },
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                        is FeedItem.TextBlockItem.FooterBlock -> {
                            // No modifier is passed here, unlike the other text blocks, so sizing
                            // is left to the footer's own defaults.
                            TextLinkListFooterItem(
                                item = item,
                                onClick = { onVideoClick(item) }
                            )
                        }
                        is FeedItem.TeaserItem -> {
                            // The teaser before this one, if it belongs to the same group
                            val previousItem = items.getOrNull(index - 1) as? FeedItem.TeaserItem
                            // A previous teaser is kept only when its groupId matches. For [A(g1),
                            // B(g1), C(g2)], B gets A's teaser, C gets null, and A gets null
                            // because getOrNull(-1) returns null.
                            val previousTeaser = previousItem
                                ?.takeIf { it.groupId == item.groupId }
                                ?.teaser
                            val teaser = item.teaser
                            val tracking = teaser.tracking
                            // Null when tracking is missing, its firebase map is null, or the
                            // value stored under the DocType param name is not a String.
                            val trackingId = tracking?.let { it.firebase?.get(TrackingParam.DocType.paramName) as? String }
                            val clusterType = item.clusterType
                            val color = clusterType.toColor()
                            val base = messageSpacing.space5
                            // The last teaser of a group gets double bottom padding only when it
                            // is a HighlightedTeaser. If space5 were 16dp, that teaser would get
                            // 32dp at the bottom, and every other teaser 16dp. Top padding is
                            // always space5.
                            val bottomPadding = if (item.lastInGroup && teaser.teaserType == TeaserType.HighlightedTeaser) {
                                base * 2
                            } else {
                                base
                            }
                            // tracker is passed as docType and the looked-up string as adUnit, as
                            // the parameters stand.
                            Teaser(
                                teaser = teaser,
                                docType = tracker,
                                adUnit = trackingId,
                                modifier = Modifier.padding(top = base, bottom = bottomPadding),
                                previousTeaser = previousTeaser,
                                color = color
                            )
                        }
                        is FeedItem.ClusterHeaderItem.ClusterTitleItem -> {
                            TopicClusterTitle(
                                title = item.title,
                                modifier = Modifier.defaultContentWidth()
                            )
                        }
                        is FeedItem.ClusterHeaderItem.ClusterLogoItem -> {
                            val clusterType = item.clusterType
                            // The logo and the footer both put the composed factory built from
                            // their cluster type ahead of defaultContentWidth, so the factory's
                            // modifier wraps the width-limited content.
                            TopicClusterLogo(
                                clusterType = clusterType,
                                modifier = Modifier
                                    .composed(factory = RootBackgroundModifier(clusterType))
                                    .defaultContentWidth()
                            )
                        }
                        is FeedItem.ClusterHeaderItem.ClusterFooterItem -> {
                            // onCardClick is passed straight through, not wrapped, so the footer
                            // decides which item it reports.
                            TopicClusterFooter(
                                item = item,
                                onFooterClicked = onCardClick,
                                modifier = Modifier
                                    .composed(factory = RootBackgroundModifier(item.clusterType))
                                    .defaultContentWidth()
                            )
                        }
                        is FeedItem.EmbedWithActionsItem -> {
                            // All three consent callbacks come from the item itself, not from this
                            // screen's parameters.
                            ConsentGuardView(
                                embed = item.embed,
                                onGiveConsentClicked = item.onActionClicked,
                                onPrivacySiteClicked = item.onLinkClicked,
                                onPrivacySettingsClicked = item.onDismissed,
                                modifier = Modifier.defaultContentWidth()
                            )
                        }
                        is FeedItem.EmbedItem -> {
                            // Every embed draws from the shared webTag pool under the same fixed
                            // origin key.
                            EmbedView(
                                webViewStore = webTag,
                                origin = "web.view.base.key",
                                embed = item.embed,
                                onEmbedLinkClicked = item.onEmbedLinkClicked,
                                modifier = Modifier
                                    .defaultContentWidth()
                                    .defaultVerticalSpacing()
                            )
                        }
                        is FeedItem.AdItem -> {
                            // The screen's LoginCallbacks listener is handed to the ad as its
                            // adsSession.
                            AdView(
                                ad = item.ad,
                                adsSession = listener,
                                modifier = Modifier
                                    .defaultContentWidth()
                                    .defaultVerticalSpacing()
                            )
                        }
                        // SpacerItem is matched by value, not with an is check, because it is
                        // compared as a single object.
                        FeedItem.SpacerItem -> {
                            // At index 0 no divider is drawn, but the surrounding Box still takes
                            // the first item's top padding.
                            if (index != 0) {
                                Divider(
                                    modifier = Modifier
                                        .background(currentBackground.background0)
                                        .defaultContentWidth()
                                        .defaultVerticalSpacing()
                                )
                            }
                        }
                    }
                }
            })
        },
        contentPadding = contentPadding,
        modifier = Modifier
            .background(currentBackground.background0)
            .fillMaxSize()
    )
}
