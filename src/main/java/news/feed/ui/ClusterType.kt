/*
 * Names the kinds of cluster a feed entry can carry; toColor gives None no background colour.
 */
package news.feed.ui

enum class ClusterType {
    None,
    Default,
    BrandPlus,
    Magazine,
    OnlineBlog,
}
