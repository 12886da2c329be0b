/*
 * Draws a small text button in the app theme with an underline. All rendering is delegated to
 * OneButtonText, using button typography and the primary color, with onPrimary as the disabled
 * color.
 */
package app.ui.button

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.OneTheme
import app.ui.button.OneButtonText as oneButtonText

@Composable
fun OneButtonUnderlinedTextSmall(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The underline stroke is fixed: it is built from the theme's XXSmall spacing and 1.dp.
    // Callers can change only the text, icon, modifier, enabled state and click action.
    oneButtonText(
        text = text,
        textStyle = OneTheme.typography.button,
        colors = ButtonDefaults.textButtonColors(
            contentColor = OneTheme.colors.primary,
            disabledContentColor = OneTheme.colors.onPrimary,
        ),
        modifier = modifier,
        painter = painter,
        onClick = onClick,
        underline = UnderlineStroke(
            OneTheme.dimensions.spacingXXSmall,
            1.dp,
        ),
        enabled = enabled,
    )
}
