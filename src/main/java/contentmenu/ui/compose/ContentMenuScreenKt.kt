/*
 * Builds a content menu screen in Compose from a view model's flows. The first overload collects
 * the item list, a loading flag and an error value as Compose state, then hands them to the second
 * overload with callback objects built from the view model. The second overload holds no state of
 * its own. When an error is present it shows a reload view, and otherwise it shows a lazily built
 * list with one row per menu item. Each emission from any collected flow recomposes the screen
 * with the new values.
 */
package contentmenu.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.consent.TORR.StZ.R
import app.consent3.Element
import app.contentmenu.Collapsible
import app.contentmenu.ContentMenuItem
import app.contentmenu.ContentMenuViewModel
import app.model.ErrorModel
import app.theme.OneThemeWithDefaults
import app.theme.defaultContentWidth
import app.ui.button.OneButtonPrimary
import app.ui.compose.OneErrorViewContainer
import app.ui.compose.OneSwipeRefresh

@Composable
internal fun ContentMenuScreen(viewModel: ContentMenuViewModel) {
    OneThemeWithDefaults {
        // Until the flow first emits, the list is empty, so no rows are shown.
        val items by viewModel.items.collectAsState(initial = emptyList())
        // The loading flag comes from pushConsent and starts as false, so the reload button starts
        // enabled.
        val isLoading by viewModel.pushConsent.collectAsState(initial = false)
        // No initial value is passed here, which Compose allows only for a StateFlow, so its
        // current value is used at once.
        val state by viewModel.errors.collectAsState()

        // The callback objects are constructed without remember, so a new one is created on each
        // recomposition of this block.
        ContentMenuScreen(
            state = state,
            isLoading = isLoading,
            items = items,
            reloadOnError = ReloadOnErrorReference(viewModel),
            onRefresh = SearchBarClickedReference(viewModel),
            onItemClick = EntryClickedReference(viewModel),
            onAction = ToggleItemReference(viewModel)
        )
    }
}

@Composable
internal fun ContentMenuScreen(
    state: ErrorModel?,
    isLoading: Boolean,
    items: List<ContentMenuItem>,
    reloadOnError: () -> Unit,
    onRefresh: () -> Unit,
    onItemClick: (Element.TrackedElement) -> Unit,
    onAction: (Collapsible) -> Unit
) {
    // The same error value drives both this container and the branch below.
    OneErrorViewContainer(error = state) {
        // A non-null error replaces the whole menu with the reload view, and the list is shown
        // only when the error is null.
        if (state != null) {
            // Pull-to-refresh and the button both call reloadOnError. While isLoading is true, the
            // refresh indicator shows and the button is disabled, so a second tap does nothing
            // until loading ends.
            OneSwipeRefresh(
                refreshing = isLoading,
                onRefresh = reloadOnError,
                modifier = Modifier.wrapContentHeight(Alignment.Top)
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    OneButtonPrimary(
                        text = stringResource(R.string.shared_ui_connection_reload),
                        onClick = reloadOnError,
                        enabled = !isLoading,
                    )
                }
            }
        } else {
            LazyColumn(
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Rows have no key, so they are tracked by position. A SubSection is clickable
                // only when its navigation reference is non-null, and its toggle passes the whole
                // item to onAction.
                items(items) { item ->
                    // Each kind of menu entry has its own row layout
                    when (item) {
                        // The Empty entry is drawn as a search bar button wired to onRefresh
                        // rather than to onItemClick.
                        ContentMenuItem.Empty -> SearchBarButton(
                            modifier = Modifier.defaultContentWidth(),
                            onSearchBarClicked = onRefresh
                        )
                        is ContentMenuItem.Section -> Section(name = item.navigation.name)
                        is ContentMenuItem.SectionEntry -> SectionEntry(
                            name = item.navigation.name,
                            onEntryClicked = { onItemClick(item.navigation) }
                        )
                        is ContentMenuItem.SubSection -> SubSection(
                            name = item.navigation.name,
                            collapsed = item.collapsed,
                            clickable = item.navigation.reference != null,
                            onEntryClicked = { onItemClick(item.navigation) },
                            onToggleItem = { onAction(item) }
                        )
                        is ContentMenuItem.SubSectionEntry -> SubSectionEntry(
                            name = item.navigation.name,
                            onEntryClicked = { onItemClick(item.navigation) }
                        )
                    }
                }
            }
        }
    }
}
