/*
 * Holds the visible gallery items and button state, and counts the images among them.
 */
package gallery.ui

import app.article.ImageGalleryImage
import app.model.Content

data class ImageGalleryState(
    val items: List<Content>,
    val buttonState: ButtonState,
) {
    val imageCount: Int = items.count { it is ImageGalleryImage }
}
