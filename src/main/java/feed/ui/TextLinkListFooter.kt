/*
 * Renders a footer block as one underlined text link that fills the width and is at least the
 * theme's minimum click height, with taps forwarded to onClick. Inside the ConstraintLayout, two
 * guidelines inset by space4 bound the link horizontally.
 */
package feed.ui

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.OneTheme
import app.ui.button.OneButtonUnderlinedText as TextLinkButton
import news.feed.ui.FeedItem.TextBlockItem.FooterBlock

@Composable
internal fun TextLinkListFooterItem(
    item: FooterBlock,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = ConstraintLayout(
    modifier = modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = OneTheme.dimensions.minClickHeight),
) {
    // The link is kept between two guidelines inset from the start and end edges
    val startGuideline = createGuidelineFromStart(OneTheme.dimensions.space4)
    val endGuideline = createGuidelineFromEnd(OneTheme.dimensions.space4)
    // Destructuring takes only the single reference the button needs.
    val (link) = createRefs()
    val bottomPadding = OneTheme.dimensions.space5

    TextLinkButton(
        text = item.textLink.text,
        modifier = Modifier
            .constrainAs(link) {
                // Linking to both guidelines centres the link horizontally between them.
                linkTo(start = startGuideline, end = endGuideline)
                // Linking to both parent edges centres the link vertically, and the bottom margin
                // reserves space5 beneath it.
                linkTo(top = parent.top, bottom = parent.bottom, bottomMargin = bottomPadding)
            },
        onClick = onClick,
    )
}
