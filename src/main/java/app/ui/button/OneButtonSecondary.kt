/*
 * Builds the secondary outlined button on top of OneButton: a rectangular button with a theme
 * background, a brand1 border and label, and button3 for both border and label when disabled.
 * Colours are read from OneTheme on each composition, and the label with its optional icon is laid
 * out by OneButtonContent inside fixed theme padding.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.OneTheme

@Composable
fun OneButtonSecondary(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    enabled: Boolean = true,
    contentModifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val colors = OneTheme.colors
    val backgroundColor = colors.background0
    val contentColor = colors.brand1
    val disabledContentColor = colors.button3
    val buttonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledContentColor = disabledContentColor
    )

    // The border is not part of ButtonColors, so its disabled colour is picked here from enabled
    // to match disabledContentColor.
    val borderColor = if (enabled) colors.brand1 else colors.button3
    val border = BorderStroke(1.5.dp, borderColor)

    OneButton(
        onClick = onClick,
        modifier = Modifier.wrapContentSize().then(modifier),
        enabled = enabled,
        border = border,
        colors = buttonColors,
        shape = RectangleShape,
    ) {
        OneButtonContent(
            text = text,
            textStyle = OneTheme.typography.button2,
            modifier = Modifier.padding(
                horizontal = OneTheme.dimensions.space7,
                vertical = OneTheme.dimensions.space4
            ).then(contentModifier),
            painter = painter
        )
    }
}
