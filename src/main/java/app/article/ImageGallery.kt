package app.article

import app.model.Content
import app.model.ContentBlock

/**
 * equals stays the generated one over all three properties, so it agrees with the custom hashCode.
 */
data class ImageGallery(
    val imageCount: Long,
    val id: String,
    val content: List<Content>,
) : ContentBlock {
    // The form the article's API model builds it in
    constructor(replacementId: String, count: Long, content: List<Content>) : this(count, replacementId, content)

    // Hash and string form list id, content, imageCount in that order.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + content.hashCode()
        return 31 * result + imageCount.hashCode()
    }

    override fun toString(): String =
        "ImageGallery(id=$id, content=$content, imageCount=$imageCount)"
}
