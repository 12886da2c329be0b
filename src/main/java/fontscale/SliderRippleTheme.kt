/*
 * Gives the slider's ripple the theme's brand color.
 */
package fontscale

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.OneTheme

/**
 * A [RippleTheme] using the brand color.
 */
object SliderRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor(): Color = OneTheme.colors.brand

    /**
     * Alpha comes from the default ripple values for the brand color, with the light or dark set
     * picked from MaterialTheme.colors.isLight.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(
        OneTheme.colors.brand,
        lightTheme = MaterialTheme.colors.isLight,
    )
}
