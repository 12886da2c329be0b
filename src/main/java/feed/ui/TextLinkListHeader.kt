/*
 * Shows a header block's text as a centred headline with space2 padding below it.
 */
package feed.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.OneTheme
import app.ui.compose.OneText
import news.feed.ui.FeedItem.TextBlockItem.HeaderBlock

@Composable
internal fun TextLinkListHeaderItem(
    item: HeaderBlock,
    modifier: Modifier = Modifier,
) = OneText(
    text = item.text ?: "",
    color = OneTheme.colors.headline1,
    style = OneTheme.typography.headline3,
    align = TextAlign.Center,
    modifier = modifier
        .padding(bottom = OneTheme.dimensions.space2),
)
