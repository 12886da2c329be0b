/*
 * Supplies the default span styles for marked-up text: bold for strong text, italic for emphasis,
 * and the theme's link color for references.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

object DefaultTenantSpanStyles : SpanStyleProvider {

    @Composable
    override fun textStrong(): SpanStyle = SpanStyle(
        fontWeight = FontWeight.Bold
    )

    @Composable
    override fun textEmphasis(): SpanStyle = SpanStyle(
        fontStyle = FontStyle.Italic
    )

    /**
     * Only the color is set, taken from LocalColors in the current composition.
     */
    @Composable
    override fun reference(): SpanStyle = SpanStyle(
        color = LocalColors.current.link1
    )
}
