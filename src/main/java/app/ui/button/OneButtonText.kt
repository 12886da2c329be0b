/*
 * Draws text buttons on top of OneButton, with an optional line under the label. The full overload
 * takes an explicit style and ButtonColors and builds the label modifier. The short overload fills
 * in the button3 style and transparent text-button colours, then forwards to the full one without
 * an underline.
 */
package app.ui.button

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.OneTheme

@Composable
fun OneButtonText(
    text: String,
    textStyle: TextStyle,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    underline: UnderlineStroke? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    OneButton(
        onClick = onClick,
        modifier = Modifier.wrapContentSize().then(modifier),
        enabled = enabled,
        colors = colors
    ) {
        // This shadows the parameter: it only styles the label, since the caller's modifier
        // already went to OneButton. The 8 dp padding sits outside the draw step, so the line
        // spans the label without it.
        var modifier = Modifier.padding(horizontal = 8.dp)

        // Bottom stroke in the current content color, spaced from the content by the stroke's padding
        underline?.let {
            // Read during composition because the draw lambda cannot read a CompositionLocal, so
            // the line follows the enabled or disabled content colour.
            val contentColor = LocalContentColor.current
            modifier = modifier
                .drawWithContent {
                    drawContent()
                    drawLine(
                        color = contentColor,
                        start = Offset(0f, size.height - (underline.strokeWidth.toPx()/2)),
                        end = Offset(size.width, size.height - (underline.strokeWidth.toPx()/2)),
                        strokeWidth = underline.strokeWidth.toPx()
                    )
                }
                .padding(vertical = it.padding)
        }

        OneButtonContent(
            text = text,
            textStyle = textStyle,
            modifier = modifier,
            painter = painter
        )
    }
}


@Composable
fun OneButtonText(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    color: Color? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    OneButtonText(
        text = text,
        textStyle = OneTheme.typography.button3,
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = color ?: OneTheme.colors.brand1,
            disabledContentColor = OneTheme.colors.button3,
        ),
        modifier = modifier,
        painter = painter,
        enabled = enabled,
        onClick = onClick
    )
}
