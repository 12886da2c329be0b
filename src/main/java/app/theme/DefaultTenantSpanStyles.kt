/*
 * Supplies the default tenant's three span styles: bold primary, italic secondary, and an accent
 * colored from the current theme colors.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

object DefaultTenantSpanStyles : SpanStyleProvider {

    @Composable
    override fun primarySpanStyle(): SpanStyle = SpanStyle(
        fontWeight = FontWeight.Bold
    )

    @Composable
    override fun secondarySpanStyle(): SpanStyle = SpanStyle(
        fontStyle = FontStyle.Italic
    )

    /**
     * Reads LocalColors.current, so the accent color follows whatever colors the enclosing
     * composition provides.
     */
    @Composable
    override fun accentSpanStyle(): SpanStyle = SpanStyle(
        color = LocalColors.current.link1
    )
}
