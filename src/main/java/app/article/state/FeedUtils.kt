package app.article.state

import news.feed.ui.ClusterType
import news.feed.ui.FeedItem
import layout.SectionType

// Appends a spacer item after the list when the flag is set
fun takeIfFlagged(list: List<FeedItem>, flag: Boolean) =
    if (flag) list + FeedItem.SpacerItem else list

/**
 * Unknown is shown as Default. The when has no else, so a new SectionType value needs its own
 * branch here.
 */
fun SectionType.toDisplayType() = when (this) {
    SectionType.Unknown -> ClusterType.Default
    SectionType.BrandPlus -> ClusterType.BrandPlus
    SectionType.Magazine -> ClusterType.Magazine
    SectionType.OnlineBlog -> ClusterType.OnlineBlog
}
