package app.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import coil.compose.rememberAsyncImagePainter
import image.ImagePainterSource

/** The painter of the image at [url], loaded while it is shown. */
@Composable
fun rememberImagePainterSource(url: String): ImagePainterSource {
    val painter = rememberAsyncImagePainter(url)
    return remember(painter) { ImagePainterSource(painter) }
}
