/*
 * Connects the view model's flows to a swipe-to-refresh screen. PushNotificationScreen collects
 * the state, errors and loading flows and wraps the click and reload actions in ItemClickHandler
 * and ReloadOnErrorCallback. PushNotificationsScreen then puts ConfigModuleImpl inside
 * OneSwipeRefresh.
 */
package settingsmenu.push

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.model.ErrorModel
import app.theme.OneTheme
import app.theme.OneThemeWithDefaults
import app.ui.compose.OneSwipeRefresh
import pushsettings.ChannelUiState
import pushsettings.PushNotificationsViewModel
import pushsettings.UiState

@Composable
fun PushNotificationScreen(viewModel: PushNotificationsViewModel) {

    OneThemeWithDefaults {
        // Any state other than UiState.Content, including the initial Idle, becomes null.
        val uiState = (viewModel.state
            .collectAsState(UiState.Idle).value as? UiState.Content
            )
        val error = viewModel.errors.collectAsState(null).value
        // The initial value true keeps the refresh indicator showing until the loading flow emits.
        val loading = viewModel.loading.collectAsState(true).value

        PushNotificationsScreen(
            state = uiState,
            onItemClick = ItemClickHandler(viewModel = viewModel),
            error = error,
            loading = loading,
            onReload = ReloadOnErrorCallback(viewModel = viewModel)
        )
    }
}

@Composable
fun PushNotificationsScreen(
    state: UiState.Content?,
    onItemClick: (ChannelUiState) -> Unit,
    error: ErrorModel?,
    loading : Boolean,
    onReload: (() -> Unit)?
) {

    // With a null onReload, a pull gesture invokes nothing.
    OneSwipeRefresh(modifier = Modifier.background(OneTheme.colors.background0),
        onRefresh = { onReload?.invoke() }, refreshing = loading) {
        ConfigModuleImpl(error, state, onReload, onItemClick, loading)
    }
}
