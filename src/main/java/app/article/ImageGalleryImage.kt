package app.article

import app.model.Content
import app.model.ImageSource
import app.model.TextContent

data class ImageGalleryImage(
    val headline: String?,
    val sources: List<ImageSource>,
    val caption: TextContent?,
    val copyrightNotice: String?,
) : Content
