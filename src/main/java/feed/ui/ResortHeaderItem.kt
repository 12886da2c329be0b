/*
 * Draws a feed section header with a title, an expand/collapse toggle and a divider beneath them,
 * all placed in one ConstraintLayout. It has two separate tap targets: the title area calls
 * onClick and the toggle row calls onToggle. headerItem.collapsed alone sets the title colour,
 * toggle text, chevron and divider colour. No state is kept here, so the caller must pass an
 * updated item to change the look.
 */
package feed.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.compose.Divider as OneDivider
import app.ui.compose.OneText
import app.consent.TORR.StZ.R
import news.feed.ui.FeedItem
import app.theme.OneTheme

@Composable
fun ResortHeaderItem(
    headerItem: FeedItem.HeaderItem,
    onClick: () -> Unit,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val collapsed = headerItem.collapsed
        val (refResortLabel, refResortLabelBg, refResortToggle, refResortDivider, refResortToggleIconEnd) = createRefs()
        val horizontalMargin = OneTheme.dimensions.horizontalMargin
        // Both guidelines are inset by horizontalMargin: the title starts at guideStart, and the
        // spacer's end sits on guideEnd.
        val guideStart = createGuidelineFromStart(horizontalMargin)
        val guideEnd = createGuidelineFromEnd(horizontalMargin)
        val spacing = OneTheme.dimensions.spacing

        // Resort label
        // Clickable area covering the label up to the toggle
        Box(
            Modifier
                .constrainAs(refResortLabelBg) {
                    // The tap background takes the title's top and bottom but starts at
                    // parent.start, so the outer margin is tappable too. It stops spacing short of
                    // the toggle, which keeps the two targets apart. It is declared before the
                    // title, so it is drawn beneath it.
                    linkTo(top = refResortLabel.top, bottom = refResortLabel.bottom)
                    linkTo(start = parent.start, end = refResortToggle.start, endMargin = spacing)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .clickable(
                    onClick = onClick)
        )
        Box(
            modifier = Modifier
                .defaultMinSize(minHeight = OneTheme.dimensions.headerMinHeight)
                .constrainAs(refResortLabel) {
                    linkTo(top = parent.top, bottom = refResortDivider.top)
                    linkTo(start = guideStart, end = refResortToggle.start)
                    // fillToConstraints makes the title take all the width between guideStart and
                    // the toggle, so the toggle keeps its natural size.
                    width = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.CenterStart
        ) {
            OneText(
                text = headerItem.title,
                color = if (collapsed) OneTheme.colors.headline2 else OneTheme.colors.headline1,
                style = OneTheme.typography.headline2
            )
        }

        // Resort toggle
        Row(
            modifier = Modifier
                .constrainAs(refResortToggle) {
                    linkTo(top = parent.top, bottom = refResortDivider.top)
                    // The toggle's end links to the spacer's end rather than to guideEnd directly.
                    linkTo(start = refResortLabel.end, end = refResortToggleIconEnd.end)
                }
                .clickable(
                    onClick = onToggle
                )
                .padding(
                    horizontal = OneTheme.dimensions.togglePadding
                ),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OneText(
                text = stringResource(
                    if (collapsed) {
                        // A collapsed header offers the expand text; an expanded one offers
                        // collapse.
                        R.string.feed_fold_expand
                    } else {
                        R.string.feed_fold_collapse
                    }
                ),
                color = OneTheme.colors.icon1,
                style = OneTheme.typography.label1
            )
            Icon(
                painter = painterResource(
                    if (collapsed) {
                        R.drawable.shared_ic_expand_more_paddingless
                    } else {
                        R.drawable.shared_ic_expand_less_paddingless
                    }
                ),
                contentDescription = null,
                tint = OneTheme.colors.icon1
            )
        }
        // This spacer is as wide as the toggle's horizontal padding, with its end pinned to
        // guideEnd; it serves as the toggle's end anchor.
        Spacer(
            modifier = Modifier
                .width(OneTheme.dimensions.togglePadding)
                .constrainAs(refResortToggleIconEnd) {
                    end.linkTo(guideEnd)
                }
        )

        // Resort divider
        Box(
            modifier = Modifier
                .constrainAs(refResortDivider) {
                    // The title and toggle both link their bottoms to this divider's top, so the
                    // divider sits under them and runs across the full parent width, ignoring the
                    // margins.
                    top.linkTo(refResortLabel.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            OneDivider(
                color = if (collapsed) OneTheme.colors.separator2 else OneTheme.colors.separator1,
                thickness = 2.dp
            )
        }
    }
}
