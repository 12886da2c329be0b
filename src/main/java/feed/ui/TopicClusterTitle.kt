/*
 * Draws a topic cluster title as centred headline text, using the same space7 top and space5
 * bottom padding as TopicClusterLogoContent.
 */
package feed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.OneTheme
import app.ui.compose.OneText

@Composable
fun TopicClusterTitle(title: String, modifier: Modifier = Modifier) {
    // The background comes after the padding, so the background0 fill covers only the text area
    // and not the padded margins.
    OneText(
        text = title,
        style = OneTheme.typography.headline2,
        color = OneTheme.colors.headline1,
        modifier = modifier
            .padding(
                top = OneTheme.dimensions.space7,
                bottom = OneTheme.dimensions.space5
            )
            .background(color = OneTheme.colors.background0),
        align = TextAlign.Center
    )
}
