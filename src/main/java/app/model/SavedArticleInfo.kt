/*
 * Describes a saved article: reference, optional tracking, save time, texts and image.
 */
package app.model

data class SavedArticleInfo(
    val reference: Reference,
    val tracking: Tracking?,
    val addedAt: Long?,
    val kicker: String?,
    val headline: String,
    val image: Media?,
    val byline: String?,
)
