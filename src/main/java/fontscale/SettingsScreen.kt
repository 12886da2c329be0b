/*
 * Draws the settings screen from the view model's item flow. ToggleRow collects the items and
 * keeps one EntryClickHandler per view model; SettingsList picks a composable per item kind; a
 * click launches the matching coroutine in the view model's scope.
 */
package fontscale

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.theme.OneThemeWithDefaults
import app.theme.defaultContentWidth
import kotlinx.coroutines.launch
import pushsettings.AccountClickedCoroutine
import pushsettings.SettingsItem
import pushsettings.SettingsViewModel
import pushsettings.SimpleEntryClickedCoroutine

/** The settings screen: the view model's rows, a click on a row handled by the view model. */
@Composable
fun ToggleRow(viewModel: SettingsViewModel) {
    OneThemeWithDefaults {
        // Starts from an empty list, so the first frame shows no rows until the flow emits.
        val items by viewModel.itemsFlow.collectAsState(emptyList())
        // remember keyed on the view model keeps one handler across recompositions and makes a new
        // one only when the view model changes.
        SettingsList(items, Modifier.defaultContentWidth(), remember(viewModel) { EntryClickHandler(viewModel) })
    }
}

/** One row a settings item. */
@Composable
fun SettingsList(items: List<SettingsItem>, modifier: Modifier, onEntryClicked: (SettingsItem, String) -> Any) {
    LazyColumn(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        items(items) { item ->
            when (item) {
                is SettingsItem.GroupHeader -> GroupHeader(item, modifier)
                is SettingsItem.SettingsRow.Account -> Item(item, onEntryClicked, modifier)
                is SettingsItem.SettingsRow.Simple -> SettingsSimpleEntry(item, onEntryClicked, modifier)
                is SettingsItem.Version -> SettingsVersionEntry(item, modifier)
            }
        }
    }
}

/** Runs the click on a row (with the row's title) in the view model's scope. */
class EntryClickHandler(private val viewModel: SettingsViewModel) : (SettingsItem, String) -> Any {
    /**
     * Returns the launched Job; the coroutine lives in viewModelScope, so it outlasts the
     * composition and is cancelled when the view model is cleared.
     */
    override fun invoke(item: SettingsItem, title: String): Any =
        viewModel.viewModelScope.launch {
            // Group headers and the version row do nothing on click.
            when (item) {
                is SettingsItem.SettingsRow.Simple -> SimpleEntryClickedCoroutine(item.type, viewModel, title)()
                is SettingsItem.SettingsRow.Account -> AccountClickedCoroutine(viewModel)()
                else -> Unit
            }
        }
}
