/*
 * Implements RippleTheme by always returning the color and alpha it was built with; marked
 * Immutable so Compose may treat instances as stable.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class OneRippleThemeImpl constructor(
    private val color: Color,
    private val alpha: RippleAlpha
) : RippleTheme {
    @Composable
    override fun defaultColor(): Color = color

    @Composable
    override fun rippleAlpha(): RippleAlpha = alpha

}
