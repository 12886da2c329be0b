/*
 * The filled, rectangular primary button: it sets the theme's brand colors on OneButton and fills
 * it with padded OneButtonContent.
 */
package app.ui.button

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import app.theme.OneTheme

@Composable
fun OneButtonPrimary(
    text: String,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    enabled: Boolean = true,
    contentModifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier comes after wrapContentSize. Disabled content keeps textInverse, so a
    // disabled button shows only a different background (button3).
    OneButton(
        onClick = onClick,
        modifier = Modifier.wrapContentSize().then(modifier),
        enabled  = enabled,
        shape    = RectangleShape,
        colors   = ButtonDefaults.buttonColors(
            backgroundColor = OneTheme.colors.brand1,
            contentColor    = OneTheme.colors.textInverse,
            disabledBackgroundColor = OneTheme.colors.button3,
            disabledContentColor    = OneTheme.colors.textInverse,
        ),
    ) {
        // The fixed horizontal and vertical padding is applied first, and contentModifier is
        // chained after it, so anything it adds sits inside that padding.
        OneButtonContent(
            text  = text,
            modifier = Modifier.padding(
                horizontal = OneTheme.dimensions.space7,
                vertical   = OneTheme.dimensions.space4
            ).then(contentModifier),
            painter = painter,
            textStyle = OneTheme.typography.button1,
        )
    }
}
