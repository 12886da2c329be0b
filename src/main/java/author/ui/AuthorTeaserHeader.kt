/*
 * Shows the author teaser header title, with vertical padding applied outside any modifier the
 * caller passes in.
 */
package author.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.OneTheme
import app.ui.compose.OneText

@Composable
fun AuthorTeaserHeader(modifier: Modifier) {
    OneText(
        text = stringResource(R.string.author_teaser_header),
        color = OneTheme.colors.title1,
        style = OneTheme.typography.title1,
        modifier = Modifier
            .padding(vertical = OneTheme.dimensions.space4)
            .then(modifier),
    )
}
