package fontscale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.OneThemeWithDefaults
import pushsettings.FontSizeViewModel
import pushsettings.SettingsItem

/**
 * Displays the font size selection screen.
 */
@Composable
public fun FontSizeScreen(viewModel: FontSizeViewModel) {
  OneThemeWithDefaults {
    val items by viewModel.fontSizeState.collectAsState(emptyList())
    val scale by viewModel.staticContentState.collectAsState()
    FontSizeContent(items, value = scale, onValueChange = FontSizeChangeHandler(viewModel))
  }
}

/**
 * Displays the font size selection screen.
 */
@Composable
public fun FontSizeContent(
  items: List<SettingsItem>,
  modifier: Modifier = Modifier,
  value: Float,
  onValueChange: (Float) -> Unit
) {
  Column(
    modifier = modifier.fillMaxSize(),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top
  ) {
    LazyColumn(
      modifier = Modifier.weight(1f),
      horizontalAlignment = Alignment.CenterHorizontally,
      content = SettingsLazyListBuilder(items, modifier)
    )
    FontSlider(value, onValueChange, modifier)
  }
}
