/*
 * Supplies the tenant's three Compose span styles: bold for primary, italic for secondary, and an
 * underlined accent in the theme's link colour.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.theme.LocalColors
import app.theme.SpanStyleProvider

object StzTenantSpanStyles : SpanStyleProvider {
    @Composable
    override fun primarySpanStyle() = SpanStyle(fontWeight = FontWeight.Bold)

    @Composable
    override fun secondarySpanStyle() = SpanStyle(fontStyle = FontStyle.Italic)

    /**
     * This reads LocalColors.current, so it must be called inside a composition that provides
     * those colours.
     */
    @Composable
    override fun accentSpanStyle() = SpanStyle(
        color = LocalColors.current.link1,
        textDecoration = TextDecoration.Underline,
    )
}
