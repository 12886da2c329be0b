package settingsmenu.push

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.ErrorModel
import app.ui.compose.OneErrorViewContainer
import pushsettings.ChannelUiState
import pushsettings.UiState

/** The push settings' list: a row per channel (and per channel switched off in the system), under the error when there is one. */
@Composable
internal fun ConfigModuleImpl(
    error: ErrorModel?,
    state: UiState.Content?,
    onReload: (() -> Unit)?,
    onItemClick: (ChannelUiState) -> Unit,
    loading: Boolean,
) {
    val items = state?.items.orEmpty()
    OneErrorViewContainer(error, Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize()) {
            item(content = PushScreenComposables.itemLambda)
            items(items.size, contentType = ListIndexAccessor(items)) { index ->
                PushItemsContent(items, state?.items, 0, onItemClick)(this, index)
            }
        }
    }
}
