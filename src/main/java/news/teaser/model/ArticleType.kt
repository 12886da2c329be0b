/*
 * Article categories used in teaser Labels, with an UNKNOWN entry.
 */
package news.teaser.model

enum class ArticleType {
    BRAND_PLUS,
    COMMENTARY,
    EXCLUSIVE,
    LIVE,
    OPINION,
    MAGAZINE,
    ONLINE_BLOG,
    IMAGE_GALLERY,
    VIDEO,
    UNKNOWN
}
