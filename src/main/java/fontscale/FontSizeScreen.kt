/*
 * Builds the font size screen. FontSizeScreen collects the view model's content and current scale
 * as Compose state and passes them, with a FontSizeChangeHandler, to FontSizeContent.
 * FontSizeContent lays out a weighted lazy list above a slider box. Slider changes go through the
 * handler to the view model, and its updated scale flows back in as the new value.
 */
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
import app.model.Content
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Displays the font size selection screen.
 */
@Composable
public fun FontSizeScreen(viewModel: FontSizeViewModel) {
  OneThemeWithDefaults {
    val items by viewModel.staticContent.collectAsState()
    val scale by viewModel.userScaleFactorState.collectAsState()
    FontSizeContent(items, value = scale, onValueChange = FontSizeChangeHandler(viewModel))
  }
}

/**
 * Displays the font size selection screen.
 */
@Composable
public fun FontSizeContent(
  items: List<Content>,
  modifier: Modifier = Modifier,
  value: Float,
  onValueChange: (Float) -> Unit
) {
  Column(
    modifier = modifier.fillMaxSize(),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top
  ) {
    // weight(1f) gives the list only the height the slider box leaves free, which keeps the box at
    // the bottom of the column.
    LazyColumn(
      modifier = Modifier.weight(1f),
      horizontalAlignment = Alignment.CenterHorizontally,
      content = SettingsLazyListBuilder(items, modifier)
    )
    // Keying remember on value rebuilds the slider state whenever the incoming scale changes, so
    // outside updates replace local edits; the boolean state is kept across recompositions.
    FontSliderBox(remember(value) { mutableStateOf(value) }, onValueChange, remember { mutableStateOf(false) })
  }
}
