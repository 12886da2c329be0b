package app.theme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Fills the given fraction of the width taken from the theme dimensions.
 */
fun Modifier.defaultContentWidth(): Modifier = composed {
    // composed lets the theme be read in composition at each use site; fillMaxWidth expects a
    // fraction within 0..1.
    this.fillMaxWidth(OneTheme.dimensions.contentWidthInPerc)
}

/**
 * Adds the theme's vertical spacing above and below the content.
 */
fun Modifier.defaultVerticalSpacing(): Modifier = composed {
    this.padding(vertical = OneTheme.dimensions.space5)
}
