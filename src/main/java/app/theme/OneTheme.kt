/*
 * Gathers theme values in one object: colors, dimensions, scaling and typography are read from
 * composition locals, so those getters work only inside composable code.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.scale.Scaling as ScaleFactor

object OneTheme {
    val colors: TenantColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val dimensions: TenantDimension
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    val scaling: ScaleFactor
        @Composable
        @ReadOnlyComposable
        get() = LocalScaleFactor.current

    /**
     * No composition read here, so images can be used outside composable functions.
     */
    val images: TenantImages
        get() = TenantImages

    val typography: TenantTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current
}
