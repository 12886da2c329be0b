/*
 * Gives the underlined variant of the theme text button. It calls the full OneButtonText overload
 * with the same transparent, brand1 and button3 colours and button3 style as the short overload,
 * plus an UnderlineStroke.
 */
package app.ui.button

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.OneTheme

@Composable
fun OneButtonUnderlinedText(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    OneButtonText(
        text = text,
        textStyle = OneTheme.typography.button3,
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = OneTheme.colors.brand1,
            disabledContentColor = OneTheme.colors.button3,
        ),
        modifier = modifier,
        painter = painter,
        enabled = enabled,
        underline = UnderlineStroke(OneTheme.dimensions.space1, 1.5.dp),
        onClick = onClick
    )
}
