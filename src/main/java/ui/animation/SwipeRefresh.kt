/*
 * Wraps content in Material pull-to-refresh, taking the refreshing state from an
 * AnimatedToggleState and leaving the indicator to the caller; AnimatedToggle is one such
 * indicator.
 */
package ui.animation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Pull to refresh around [content]: pulling down and letting go calls [onRefresh]; while [state] is visible
 * the [indicator] shows at the top.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeRefresh(
    state: AnimatedToggleState,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    swipeEnabled: Boolean = true,
    indicator: @Composable (AnimatedToggleState, Dp) -> Unit,
    content: @Composable () -> Unit,
) {
    // The pull state's refreshing flag follows the toggle's visible value, so the refresh ends
    // when the toggle is hidden.
    val pullState = rememberPullRefreshState(refreshing = state.visibleValue, onRefresh = onRefresh)
    // With swipeEnabled false the pull gesture is ignored, but the content still shows.
    Box(modifier.pullRefresh(pullState, enabled = swipeEnabled)) {
        content()
        // The indicator is composed after the content so it draws on top, 16dp below the top edge
        // at a 24dp diameter.
        if (state.visibleValue) {
            Box(Modifier.align(Alignment.TopCenter).padding(top = 16.dp)) {
                indicator(state, 24.dp)
            }
        }
    }
}

/** The refresh indicator: a spinning ring of [contentColor] on a round [shapeColor] card. */
@Composable
fun AnimatedToggle(
    state: AnimatedToggleState,
    indeterminateDiameter: Dp,
    shapeColor: Color,
    contentColor: Color,
) {
    Surface(shape = CircleShape, color = shapeColor, elevation = 6.dp) {
        // No progress value is passed, so the ring spins indeterminately; with a 24dp diameter and
        // 8dp padding on each side the card is 40dp across.
        CircularProgressIndicator(
            modifier = Modifier.padding(8.dp).size(indeterminateDiameter),
            color = contentColor,
            strokeWidth = 2.5.dp,
        )
    }
}
