/*
 * Screen states for the push settings: idle, loading, a channel item list, or an error.
 */
package pushsettings

import app.model.ErrorModel

sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    data class Content(val items: List<ChannelUiState>) : UiState()
    data class Error(val error: ErrorModel) : UiState()
}
