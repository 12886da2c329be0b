/*
 * Draws a text link block as one row with three parts: a separator image at the top of the content
 * column, the link text below it, and an invisible clickable box over the text. The text hangs
 * under the separator, and the box takes its top and bottom from the text, so a tap anywhere
 * across the row at text height calls onClick.
 */
package feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.LocalDimensions
import app.theme.OneTheme
import app.ui.compose.OneText
import app.consent.TORR.StZ.R
import news.feed.ui.FeedItem

@Composable
internal fun TextLinkListItem(
    item: FeedItem.TextBlockItem.TextLinkBlock,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The minimum height keeps the row at least one click target tall, even when the text is a
    // single short line.
    ConstraintLayout(modifier = modifier.defaultMinSize(minHeight = LocalDimensions.current.minClickHeight)) {
        // Each guideline sits at a fraction of the width in from its edge; the separator and the
        // text align to them, while the click box ignores them.
        val startGuideline = createGuidelineFromStart(OneTheme.dimensions.contentPaddingInPerc)
        val endGuideline = createGuidelineFromEnd(OneTheme.dimensions.contentPaddingInPerc)
        val (textRef, separatorRef, buttonRef) = createRefs()

        Image(
            modifier = Modifier.constrainAs(separatorRef) {
                start.linkTo(startGuideline)
                top.linkTo(parent.top)
            },
            painter = painterResource(id = R.drawable.feed_textlinklist_separator),
            contentDescription = null
        )

        // Click target spanning the full width and the height of the text
        Box(
            modifier = Modifier
                .constrainAs(buttonRef) {
                    linkTo(parent.start, parent.end)
                    // The box takes its vertical span from the text, and that span includes the
                    // text's 6dp padding, because the padding comes after constrainAs in the
                    // text's modifier.
                    linkTo(textRef.top, textRef.bottom)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                }
                .clickable(onClick = onClick)
        )

        // The text is declared after the box, so it is drawn on top of it.
        OneText(
            modifier = Modifier
                .constrainAs(textRef) {
                    linkTo(startGuideline, endGuideline)
                    // The text sits between the separator's bottom and the parent's bottom, with
                    // 18dp left below it.
                    linkTo(separatorRef.bottom, parent.bottom, bottomMargin = 18.dp)
                    width = Dimension.fillToConstraints
                }
                .padding(vertical = 6.dp),
            text = item.textLink.text,
            color = OneTheme.colors.link1,
            style = OneTheme.typography.copy1,
            align = TextAlign.Start
        )
    }
}
