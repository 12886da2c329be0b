/*
 * Wraps a Coil painter to draw through it unchanged while reducing its load state to three values.
 */
package image

import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImagePainter

/** The painter of an image loaded from its url, with the state of its loading ([stateFlow]). */
class ImagePainterSource(private val painter: AsyncImagePainter) : Painter() {

    sealed class State {
        object Loading : State()
        object Success : State()
        object Error : State()
    }

    /**
     * derivedStateOf re-reads painter.state, a Compose state, so readers recompose when loading
     * ends; Empty and Loading both map to Loading.
     */
    val stateFlow: androidx.compose.runtime.State<State> = derivedStateOf {
        when (painter.state) {
            is AsyncImagePainter.State.Success -> State.Success
            is AsyncImagePainter.State.Error -> State.Error
            else -> State.Loading
        }
    }

    /**
     * Size and drawing pass straight to the wrapped painter.
     */
    override val intrinsicSize: Size get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        with(painter) { draw(size) }
    }
}
