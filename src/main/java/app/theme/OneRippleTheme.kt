/*
 * Wraps content so every ripple inside it uses one fixed color and alpha. The defaults are read at
 * the call site from the current content color and from whether the Material colors are light. The
 * deprecated ripple-theme API is used, with its deprecation error suppressed.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

@Composable
fun OneRippleTheme(
    color: Color = RippleTheme.defaultRippleColor(
        contentColor = LocalContentColor.current,
        lightTheme = MaterialTheme.colors.isLight
    ),
    alpha: RippleAlpha = RippleTheme.defaultRippleAlpha(
        contentColor = LocalContentColor.current,
        lightTheme = MaterialTheme.colors.isLight
    ),
    content: @Composable () -> Unit
) {
    // A new OneRippleThemeImpl is built on each call, but as a data class, instances with equal
    // color and alpha compare equal.
    CompositionLocalProvider(
        LocalRippleTheme provides OneRippleThemeImpl(color, alpha)
    ) {
        content()
    }
}
