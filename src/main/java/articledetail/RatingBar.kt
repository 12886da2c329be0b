/*
 * Shows a row of stars with the first rating ones filled, and reports a tap as a 1-based rating
 * through onRatingChange. Empty stars are painted first. A StarFillDrawer then draws filled stars
 * in an offscreen layer and clears them past the rating. The display changes only when the caller
 * passes the new rating back.
 */
package articledetail

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.consent.TORR.StZ.R
import kotlin.math.abs

@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rating: Int,
    gap: Dp = 0.dp,
    count: Int = 5,
    onRatingChange: (rating: Int) -> Unit,
) {
    val density = LocalDensity.current
    val starEmpty = ImageBitmap.imageResource(R.drawable.star_empty)
    val starFull = ImageBitmap.imageResource(R.drawable.star_full)

    // Bitmap pixel sizes are turned into Dp so the box holds exactly one bitmap per star at the
    // current density.
    val starHeight: Dp = with(density) { starEmpty.height.toDp() }
    val starWidth: Dp = with(density) { starEmpty.width.toDp() }
    val starWidthPx = with(density) { starWidth.toPx() }
    val gapPx = with(density) { gap.toPx() }

    val totalWidth = gap * (count - 1) + starWidth * count
    val starRanges = remember {
        (0 until count)
            .map { it * gapPx + it * starWidthPx }
            .map { it..(it + starWidthPx) }
    }
    Box(
        modifier
            .width(totalWidth)
            .height(starHeight)
            .pointerInput(Unit) {
                // With a 152 px width, 8 px gaps and five stars, each star is 24 px and the
                // centres fall at 12, 44, 76, 108 and 140. A tap at x = 100 is nearest 108, so
                // rating 4 is sent. On a tie, minByOrNull keeps the lower index.
                detectTapGestures(
                    onTap = { offset ->
                        // star centres are derived from the measured width; the nearest one to the tap wins
                        val imageWidth = (size.width - gapPx * (count - 1)) / count
                        val itemWidth = imageWidth + gapPx
                        val starCenters = (0 until count).map { itemWidth * it + (imageWidth / 2) }
                        val nearestStarIndex = starCenters.indices.minByOrNull { i -> abs((starCenters[i] - offset.x)) } ?: 0
                        val userRating = nearestStarIndex + 1
                        onRatingChange(userRating)
                    }
                )
            }
            .drawBehind {
                // Each empty star is stepped by bitmap width plus gap, and it shows wherever the
                // filled layer is cleared.
                repeat(count) {
                    drawImage(
                        image = starEmpty,
                        topLeft = Offset(x = (starEmpty.width + gapPx) * it, y = 0f),
                    )
                }

                // The rating serves as both the filled count and the gap count, so the cut falls
                // after the gap following the last filled star.
                val customStar = StarFillDrawer(
                    count,
                    starEmpty.width.toFloat(),
                    gapPx,
                    starFull,
                    rating,
                    rating,
                    size.height,
                )
                with(drawContext.canvas.nativeCanvas) {
                    // The layer keeps the clearing blend to the filled stars; drawn directly, it
                    // would erase the empty stars too.
                    val saveCount = saveLayer(null, null)
                    customStar(this@drawBehind)
                    restoreToCount(saveCount)
                }
            }
    )
}
