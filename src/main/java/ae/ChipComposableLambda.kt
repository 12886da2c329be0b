/*
 * Stores every argument of one OneOutlinedReferenceBox call as a function of a Composer and an
 * int, so the call can be repeated later with the saved values. Note that contentColor is passed
 * on as the text color.
 */
package ae

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

// Restarts OneOutlinedReferenceBox with the same arguments when its scope is recomposed.
class ChipComposableLambda(
    val modifier: Modifier,
    val shape: Shape,
    val text: String,
    val backgroundColor: Color,
    val borderColor: Color,
    val contentColor: Color,
    val textStyle: TextStyle,
    val onClick: () -> Unit,
    val changedBits: Int,
    val defaultBits: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming int is ignored. The saved changed bits are passed with the lowest bit set, so
     * 0x6 becomes 0x7, and the default bits are passed unchanged.
     */
    override fun invoke(composer: Composer, nextComposed: Int) {
        OneOutlinedReferenceBox(
            modifier = modifier,
            shape = shape,
            text = text,
            backgroundColor = backgroundColor,
            borderColor = borderColor,
            textColor = contentColor,
            textStyle = textStyle,
            onClick = onClick,
            composer = composer,
            changed = changedBits or 0x1,
            defaultsChanged = defaultBits
        )
    }
}
