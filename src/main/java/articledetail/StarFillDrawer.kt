/*
 * Draws every star filled, then makes everything transparent from filledCount stars plus
 * partialWidth gaps onwards, so only the leading stars remain.
 */
package articledetail

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope

class StarFillDrawer(
    private val count: Int,
    private val starWidth: Float,
    private val gap: Float,
    private val starBitmap: ImageBitmap,
    private val filledCount: Int,
    private val partialWidth: Int,
    private val starHeight: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        repeat(count) { index ->
            drawScope.drawImage(image = starBitmap, topLeft = Offset(x = gap * index + starWidth * index, y = 0f))
        }
        // With 24 px stars, 8 px gaps, five stars and both counts 3, the cut starts at 96 and w =
        // 152 - 96 = 56, covering stars four and five.
        val w = starWidth * count + gap * (count - 1) - (filledCount * starWidth + partialWidth * gap)
        // SrcIn with a transparent colour leaves every pixel in the rectangle transparent.
        drawScope.drawRect(
            color = Color.Transparent,
            topLeft = Offset(x = filledCount * starWidth + partialWidth * gap, y = 0f),
            size = Size(width = w, height = starHeight),
            blendMode = BlendMode.SrcIn,
        )
    }
}
