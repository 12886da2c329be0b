/*
 * Buttons built on a Material Surface, plus a row layout for their content. OneButton turns the
 * enabled flag into background, content color and elevation, and passes them to a clickable
 * Surface that shares one interaction source. OneButtonContent lays out one ellipsized line of
 * text with an optional trailing icon, reading its color from the content color the Surface
 * provides.
 */
package app.ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.OneTheme
import app.ui.compose.OneIcon
import app.ui.compose.OneText
import ui.modifiers.minTouchTargetSize

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OneButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable () -> Unit,
) {
    // Read through a State delegate, so the color can change with the enabled flag without the
    // caller doing anything.
    val contentColor by colors.contentColor(enabled)
    ripple()
    val backgroundColor = colors.backgroundColor(enabled).value
    // A missing elevation spec gives a flat 0.dp Surface. Otherwise the spec's value depends on
    // both enabled and the interaction source, so pressing can change it.
    @Suppress("NAME_SHADOWING")
    val elevation: Dp = elevation?.let {
        it.elevation(enabled, interactionSource).value
    } ?: 0.dp
    // The minimum touch target comes before wrapContentSize, so a small button keeps its hit area
    // while still wrapping its content.
    Surface(
        onClick = onClick,
        modifier = modifier.minTouchTargetSize().wrapContentSize(),
        enabled = enabled,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor.copy(alpha = 1f),
        border = border,
        elevation = elevation,
        interactionSource = interactionSource
    ) {
        // Only the color's alpha is passed through LocalContentAlpha, and the Surface gets the
        // color with alpha forced to 1. For example, a disabled color at 0.38 alpha becomes an
        // opaque Surface color with LocalContentAlpha set to 0.38.
        CompositionLocalProvider(LocalContentAlpha provides contentColor.alpha, content = content)
    }
}

@Composable
fun OneButtonContent(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
) {
    Row(
        Modifier.wrapContentSize().then(modifier),
        Arrangement.Center,
        Alignment.CenterVertically,
    ) {
        // weight(1f, false) lets the text shrink below its natural width, so a long label ends in
        // an ellipsis on one line instead of pushing the icon out.
        OneText(
            text,
            color = LocalContentColor.current,
            style = textStyle,
            modifier = Modifier.weight(1f, false),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The spacer is added only with the icon, so a text-only button has no trailing gap.
        painter?.let {
            Spacer(Modifier.width(OneTheme.dimensions.space3))
            OneIcon(it, null)
        }
    }
}
