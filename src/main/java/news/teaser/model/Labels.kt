/*
 * Teaser article-type labels: two lists plus one optional structure type.
 */
package news.teaser.model

data class Labels(
    val content: List<ArticleType>,
    val structure: ArticleType?,
    val combined: List<ArticleType>
)
