/*
 * Holds one reusable composable lambda that draws an AnimatedToggle in brand color over a
 * background1 shape.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.theme.OneTheme
import ui.animation.AnimatedToggle
import ui.animation.AnimatedToggleState

object SwipeRefreshSingletons {

    /**
     * The Dp argument becomes the indeterminate diameter, not a progress fraction.
     */
    val swipeRefreshContent: @Composable (AnimatedToggleState, Dp) -> Unit = { state: AnimatedToggleState, progress: Dp ->

        AnimatedToggle(
            state = state,
            indeterminateDiameter = progress,
            shapeColor = OneTheme.colors.background1,
            contentColor = OneTheme.colors.brand1
        )
    }
}
