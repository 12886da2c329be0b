package feed.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import theme.OneTheme
import app.ui.compose.OneText
import news.feed.ui.FeedItem.TextBlockItem.HeaderBlock

@Composable
internal fun TextLinkListHeaderItem(
    item: HeaderBlock,
    modifier: Modifier = Modifier,
) = OneText(
    text = item.text ?: "",
    color = OneTheme.colors.primary,
    style = OneTheme.typography.headline,
    textAlign = TextAlign.Center,
    modifier = modifier
        .padding(bottom = OneTheme.dimensions.xs),
)
