package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import app.theme.LocalColors
import app.theme.OneTheme
import image.ImagePainterSource

/**
 * Displays a single image with a placeholder or fallback.
 *
 * This composable wraps [Image] to handle loading states and errors.
 * It displays a placeholder while the image is not (yet) successfully loaded
 * and an error icon if the image fails to load.
 *
 * @param painter The image painter to draw.
 * @param contentDescription Text used by accessibility services to describe what this image
 * represents. This should always be provided unless this image is used for decorative purposes,
 * and does not represent a meaningful action that a user can take. This text should be localized,
 * such as by using [androidx.compose.ui.res.stringResource] or similar.
 * @param modifier Modifier to be applied to the layout corresponding to the image.
 * @param contentScale Used to determine the dimensions of the destination bounding box when the
 * source does not have the same size as the destination. This allows us to resize the source to
 * fit, crop, inside bounds etc depending on the choice of [ContentScale].
 * @param alignment Optional alignment parameter used to place the [painter] inside the given
 * bound using the alignment and [contentScale].
 */
@Composable
fun OneImage(
    painter: ImagePainterSource,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
) {
    // Box draws its children in order, so each overlay below is painted over the real image and
    // the error icon ends up on top.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Display the actual image.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            alignment = alignment,
            contentScale = contentScale,
        )

        // Both overlay checks read the value once per composition, so they always agree on the
        // same state.
        val state = painter.stateFlow
        // Display background if image is currently loading or has an error.
        if (state.value !is ImagePainterSource.State.Success) {
            // Shown for every state except Success, including Error. It covers the real image so
            // nothing partial shows through.
            Image(
                painter = OneTheme.images.loadingPlaceholderPainter(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }

        // Display error icon if image failed to load.
        if (state.value is ImagePainterSource.State.Error) {
            // Drawn last, above the placeholder, at 20% of the box and centered by the Box's
            // alignment. For example, a 200x200 box gets a 40x40 icon.
            Image(
                painter = OneTheme.images.errorImagePainter(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(fraction = 0.2f),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(color = LocalColors.current.brokenImageIcon),
            )
        }
    }
}
