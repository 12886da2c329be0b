/*
 * Draws one lazy-list row by index, followed by the gap after it. A channel row looks at whether
 * the next entry of allItems is channel-only. A channel-only row looks at whether it is the last
 * entry of allItems. These flags pick a large gap after the last item, no gap before an error
 * item, and a medium gap otherwise.
 */
package settingsmenu.push

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalDimensions
import app.theme.defaultContentWidth
import pushsettings.ChannelUiState

class PushItemsContent(
    val items: List<ChannelUiState>,
    val allItems: List<ChannelUiState>?,
    val changedFlags: Int,
    val onItemClick: (ChannelUiState) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope, index: Int
    ) {

        val item = items[index]
        var isNextErrorItem = false
        var isLast = false
        when (item) {
            is ChannelUiState.ChannelContent -> {
                // The lookup uses allItems at index + 1. If allItems is null, or the index is past
                // its end, the result is null, which is not a ChannelOnlyState. For example, with
                // allItems = [channel A, Closed] and index 0, the flag is true.
                isNextErrorItem = allItems?.let {
                    it.getOrNull(index + 1)
                } is ChannelUiState.ChannelOnlyState

                PushChannelItem(item = item, onClick = onItemClick,
                    modifier = Modifier.defaultContentWidth())
            }

            is ChannelUiState.ChannelOnlyState -> {
                // Equality, not position, decides here. If allItems is null, the result is never
                // equal to the item, so isLast stays false.
                isLast = allItems?.lastOrNull() == item
                PushErrorItem(item = item, onClick = onItemClick,
                    modifier = Modifier.defaultContentWidth())
            }
        }

        when {
            // The two flags are set in separate branches, so at most one of them is true.
            isLast -> {
                Spacer(Modifier.height(LocalDimensions.current.space7))
            }

            isNextErrorItem -> {
                // no spacer before a following error item
            }

            else -> {
                Spacer(Modifier.height(LocalDimensions.current.space4))
            }
        }

    }
}
