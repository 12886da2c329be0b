/*
 * Draws one section header row: a title on the left, then a thin divider and an expand/collapse
 * icon button on the right. The icon row is pinned to the end guideline, the spacer is pinned to
 * the row's start, and the title fills whatever width is left. A tap on the title area calls
 * onEntryClicked, but only when clickable is true. A tap on the icon calls onToggleItem. The
 * collapsed flag only picks the icon and its tint, so the caller holds the expanded state and must
 * pass the new value back in.
 */
package contentmenu.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.LocalDimensions
import app.theme.OneTheme
import app.ui.compose.Divider
import app.ui.compose.OneText
import app.consent.TORR.StZ.R

@Composable
@Suppress("LongMethod")
fun SubSection(
    name: String,
    collapsed: Boolean,
    clickable: Boolean = true,
    onEntryClicked: () -> Unit,
    onToggleItem: () -> Unit
) {
    //region constraints
    @Suppress("LongMethod")
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = LocalDimensions.current.minClickHeight)
    ) {
        // Four refs are always created, but clickableRef is only attached to a view when clickable
        // is true.
        val (clickableRef, textRef, spacerRef, rowRef) = createRefs()

        // The guideline position is a fraction of the layout width, so on a 400dp-wide row each
        // guideline sits 20dp in from its edge.
        val startGuideline = createGuidelineFromStart(0.05f)
        val endGuideline = createGuidelineFromEnd(0.05f)

        OneText(
            text = name,
            color = OneTheme.colors.menu1,
            style = OneTheme.typography.title1,
            modifier = Modifier
                .padding(vertical = OneTheme.dimensions.space3)
                .constrainAs(textRef) {
                    // The title takes the whole span from the start guideline to the spacer, so a
                    // long name is held inside that span and cannot run under the icon.
                    width = Dimension.fillToConstraints

                    // text sticks to the start guideline instead of being centered
                    linkTo(
                        start = startGuideline,
                        top = parent.top,
                        end = spacerRef.start,
                        bottom = parent.bottom,
                        horizontalBias = 0f
                    )
                }
        )

        // The spacer's width keeps a fixed gap between the title and the divider.
        Spacer(modifier = Modifier
            .width(OneTheme.dimensions.space5)
            .constrainAs(spacerRef) {
                end.linkTo(rowRef.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })

        // The empty Box is placed after the title, so it is drawn on top of it and receives taps
        // over the title area. It stops at the row's start, so taps on the icon still reach the
        // IconButton and not onEntryClicked.
        if (clickable) {
            Box(
                modifier = Modifier
                    .constrainAs(clickableRef) {
                        // Both dimensions fill their constraints, so the tap target covers the
                        // full height of the header, not just the height of the text.
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints

                        linkTo(
                            start = parent.start,
                            top = parent.top,
                            end = rowRef.start,
                            bottom = parent.bottom
                        )
                    }
                    .clickable(onClick = { onEntryClicked() })
            )
        }

        Row(
            modifier = Modifier
                .constrainAs(rowRef) {
                    // Only the end, top and bottom are constrained, so the row keeps its natural
                    // width and stays flush with the end guideline.
                    end.linkTo(endGuideline)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Divider(
                modifier = Modifier
                    .height(24.dp)
                    .width(1.dp),
                color = OneTheme.colors.separator1
            )
            Spacer(Modifier.width(OneTheme.dimensions.space1))

            val iconId: Int
            val iconTint: Color

            // A collapsed section shows the expand-more icon in the button1 colour; an expanded
            // one shows expand-less in the brand1 colour.
            if (collapsed) {
                iconId = R.drawable.shared_ic_expand_more_paddingless
                iconTint = OneTheme.colors.button1
            } else {
                iconId = R.drawable.shared_ic_expand_less_paddingless
                iconTint = OneTheme.colors.brand1
            }

            IconButton(
                onClick = onToggleItem,
            ) {
                IconContent(
                    iconId = iconId,
                    tint = iconTint,
                )
            }
        }
    }
    //endregion
}
