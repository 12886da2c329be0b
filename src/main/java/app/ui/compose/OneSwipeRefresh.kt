/*
 * Wraps SwipeRefresh so its indicator's visibility follows refreshing, passing the callback,
 * modifier, enabled flag and content through with a shared indicator.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ui.animation.AnimatedToggleState
import ui.animation.SwipeRefresh

/**
 * Wrapper around `SwipeRefresh` that uses this app's refresh indicator.
 */
@Composable
fun OneSwipeRefresh(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    val toggleState = remember { AnimatedToggleState(refreshing) }
    // Set on every recomposition because remember keeps the first state, so later refreshing
    // values would otherwise be ignored.
    toggleState.visible.value = refreshing
    SwipeRefresh(
        state = toggleState,
        onRefresh = onRefresh,
        modifier = modifier,
        swipeEnabled = enabled,
        indicator = SwipeRefreshSingletons.swipeRefreshContent,
        content = content,
    )
}
