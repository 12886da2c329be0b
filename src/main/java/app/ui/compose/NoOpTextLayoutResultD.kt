package app.ui.compose

import androidx.compose.ui.text.TextLayoutResult

/**
 * Text layout callback that ignores the layout result.
 */
object NoOpTextLayoutResultD : (TextLayoutResult) -> Unit {
    /**
     * Being an object, every caller shares one instance; the result is simply discarded.
     */
    override fun invoke(layoutResult: TextLayoutResult) {}
}
