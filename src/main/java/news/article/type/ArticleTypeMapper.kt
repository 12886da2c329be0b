/*
 * Converts the API-side ArticleType into the teaser model's ArticleType, mapping each entry to the
 * entry with the same name.
 */
package news.article.type

import news.teaser.model.ArticleType as TeaserArticleType

/**
 * The when is an expression with no else branch, so any new ArticleType entry stops this from
 * compiling until it gets a mapping.
 */
fun ArticleType.toDomain() = when (this) {
    ArticleType.BRAND_PLUS -> TeaserArticleType.BRAND_PLUS
    ArticleType.COMMENTARY -> TeaserArticleType.COMMENTARY
    ArticleType.EXCLUSIVE -> TeaserArticleType.EXCLUSIVE
    ArticleType.LIVE -> TeaserArticleType.LIVE
    ArticleType.OPINION -> TeaserArticleType.OPINION
    ArticleType.MAGAZINE -> TeaserArticleType.MAGAZINE
    ArticleType.ONLINE_BLOG -> TeaserArticleType.ONLINE_BLOG
    ArticleType.IMAGE_GALLERY -> TeaserArticleType.IMAGE_GALLERY
    ArticleType.VIDEO -> TeaserArticleType.VIDEO
    ArticleType.UNKNOWN -> TeaserArticleType.UNKNOWN
}
