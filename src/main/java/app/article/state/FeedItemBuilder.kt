/*
 * Flattens a tree of page content into the flat list of FeedItems that a feed screen displays.
 * buildItems walks the list in order, turns each supported content type into zero or more items,
 * and recurses into the children of sections and entries. The id sets, login states and callbacks
 * it receives are handed down unchanged to every level. Spacers can only be appended at the top
 * level when the caller sets flagged, since every recursive call passes false.
 */
package app.article.state

import app.auth.LoginController
import app.consent.Embed
import app.model.Content
import app.model.Reference
import app.podcast.PodcastPlaceholder
import news.banner.BannerImage
import news.feed.ui.ClusterType
import news.feed.ui.FeedItem
import news.teaser.model.Teaser
import news.teaser.model.TeaserSize
import ads2.Ad
import layout.Entry
import layout.LogoSection
import app.page.PageIntro
import layout.PlainSection
import layout.Section
import layout.TextLinks
import layout.TitledEntry
import java.util.UUID

internal object FeedItemBuilder {
    /**
     * Teasers whose size is not in this set produce no item at all.
     */
    private val bannerSizes = setOf(
        TeaserSize.XLarge,
        TeaserSize.Large,
        TeaserSize.Medium,
        TeaserSize.MediumCentered,
        TeaserSize.Small,
        TeaserSize.XSmall,
    )

    fun buildItems(
        list: List<Content>,
        topicIds: Set<String>,
        collapsedGroups: Set<String>,
        parentId: String,
        flagged: Boolean,
        loginStates: Map<Ad, LoginController.LoginStep>,
        clusterType: ClusterType,
        embedVisibilityFilter: (Embed) -> Boolean,
        vendorAcceptHandler: (Embed) -> Unit,
        privacyPolicyOpener: (String) -> Unit,
        privacySettingsOpener: () -> Unit,
        embedLinkOpener: (String) -> Unit,
    ): ArrayList<FeedItem> {
        val result = ArrayList<FeedItem>()
        // Section ids come from this counter, which restarts at 0 in every call, so a section's id
        // is only distinct among the sections of the same list. The id is matched against
        // collapsedGroups and carried by the footer.
        var sectionIndex = 0
        list.forEachIndexed { index, content ->
            val isLast = index == list.lastIndex
            val items: List<FeedItem> = when {
                content is Section -> {
                    val sectionId = sectionIndex.toString()
                    sectionIndex++
                    val nested = buildItems(
                        content.children, topicIds, collapsedGroups, sectionId, false, loginStates,
                        if (content is LogoSection) content.sectionType.toDisplayType() else ClusterType.Default,
                        embedVisibilityFilter, vendorAcceptHandler, privacyPolicyOpener,
                        privacySettingsOpener, embedLinkOpener,
                    )
                    // A section counts as collapsed when its id is in collapsedGroups or it has at
                    // most three items. For example, five items with the id not in the set give
                    // collapsed false, so the header, the first three items and a footer marked
                    // true are emitted, while a section with two items is emitted in full.
                    val collapsed = collapsedGroups.contains(sectionId) || nested.size <= 3
                    // Any section that is not a PlainSection is cast to LogoSection and shown by
                    // its logo.
                    val headerItem: FeedItem.ClusterHeaderItem =
                        if (content is PlainSection) FeedItem.ClusterHeaderItem.ClusterTitleItem(
                            content.title,
                            ClusterType.Default
                        )
                        else FeedItem.ClusterHeaderItem.ClusterLogoItem((content as LogoSection).sectionType.toDisplayType())
                    val collection = listOf(headerItem)
                    // Only the first three items are shown unless the whole group is visible
                    val sectionItems =
                        collection + (if (!collapsed) nested.subList(0, minOf(3, nested.size)) else nested)
                    val sectionType =
                        if (content is LogoSection) content.sectionType.toDisplayType() else ClusterType.Default
                    // The footer, like a spacer, only appears when flagged is set and the section
                    // is not the last element, so nested sections never get one.
                    sectionItems + takeIfFlagged(
                        list = listOf(
                            FeedItem.ClusterHeaderItem.ClusterFooterItem(
                                sectionId,
                                !collapsed,
                                sectionType
                            )
                        ), flag = flagged && !isLast
                    )
                }

                content is Entry -> {
                    // Entries without a native reference get a random id, which changes on every
                    // build.
                    val id =
                        (content as? TitledEntry)?.reference.let { it as? Reference.NativeReference }?.elementId
                            ?: UUID.randomUUID().toString()
                    // An entry whose id is in topicIds keeps its header, marked as contained, but
                    // its children are not built.
                    val contains = topicIds.contains(id)
                    val headerItem =
                        if (content is TitledEntry) FeedItem.HeaderItem(
                            id,
                            content.topic,
                            content.title ?: content.topic,
                            content.reference,
                            contains
                        )
                        else null
                    val collection = listOfNotNull(headerItem)
                    val nested =
                        if (!contains) buildItems(
                            content.children,
                            topicIds,
                            collapsedGroups,
                            id,
                            false,
                            loginStates,
                            ClusterType.None,
                            embedVisibilityFilter, vendorAcceptHandler, privacyPolicyOpener, privacySettingsOpener,
                            embedLinkOpener
                        ) else emptyList()
                    // The spacer goes after the children, or straight after the header when the
                    // children were skipped.
                    collection + takeIfFlagged(nested, flag = flagged && !isLast)
                }

                content is Teaser -> {
                    if (bannerSizes.contains(content.size)) takeIfFlagged(
                        listOf(
                            FeedItem.TeaserItem(
                                content,
                                parentId,
                                clusterType,
                                isLast
                            )
                        ), flagged && !isLast
                    )
                    else emptyList()
                }

                content is Ad -> {
                    // The ad item is always emitted; its login state only decides whether a spacer
                    // follows, and an ad missing from the map counts as not displayed.
                    val shouldDisplay = loginStates[content]?.shouldDisplay ?: false
                    takeIfFlagged(listOf(FeedItem.AdItem(content)), shouldDisplay && flagged && !isLast)
                }

                // A page intro never gets a spacer, even at the top level.
                content is PageIntro -> listOf(FeedItem.PageTitleItem(content))
                content is BannerImage -> takeIfFlagged(listOf(FeedItem.BannerItem(content)), flagged && !isLast)
                content is TextLinks -> {
                    val collection = listOfNotNull(content.header?.let { FeedItem.TextBlockItem.HeaderBlock(it) })
                    val linkItems = collection + content.links.map {
                        FeedItem.TextBlockItem.TextLinkBlock(it)
                    }
                    takeIfFlagged(
                        linkItems + listOfNotNull(content.footer?.let { FeedItem.TextBlockItem.FooterBlock(it) }),
                        flagged && !isLast
                    )
                }

                // Embeds the filter accepts are shown directly; others get an item with actions,
                // where ItemActionLambda binds the embed to vendorAcceptHandler.
                content is Embed -> {
                    val item: FeedItem = if (embedVisibilityFilter(content)) FeedItem.EmbedItem(content, embedLinkOpener)
                    else FeedItem.EmbedWithActionsItem(
                        content,
                        ItemActionLambda(content, vendorAcceptHandler),
                        privacyPolicyOpener,
                        privacySettingsOpener
                    )
                    takeIfFlagged(listOf(item), flagged && !isLast)
                }

                content is PodcastPlaceholder -> takeIfFlagged(
                    listOf(FeedItem.AudioItem(content)),
                    flagged && !isLast
                )

                else -> emptyList()
            }
            // Items are appended in source order; content of any type not matched above
            // contributed an empty list and leaves no trace.
            result.addAll(items)
        }
        return result
    }
}
