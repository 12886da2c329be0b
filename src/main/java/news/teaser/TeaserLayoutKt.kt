/*
 * Lays out a medium news teaser in a ConstraintLayout. A breaking-news strip sits on top, the lead
 * image sits below it in the left two-thirds, the text elements sit under the image, and a
 * bookmark icon is pinned to the bottom-right corner. Horizontal placement hangs off guidelines
 * inset 5% from each edge. The text's end is tied to the icon's start, so the icon's width limits
 * how wide the text can grow.
 */
package news.teaser

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import news.teaser.ui.BookmarkIcon
import news.teaser.ui.BreakingNews
import news.teaser.ui.TeaserImage
import news.teaser.ui.TeaserTextElements
import news.teaser.model.Teaser
import app.theme.LocalDimensions

@Composable
fun TeaserM(teaser: Teaser, isBookmarked: Boolean, toggleBookmark: () ->Unit, modifier: Modifier = Modifier, loadingTeaser: Boolean) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (topSpacer, image, textBottomElements, bookmarkAndLinkIcon) = createRefs()
        val leftGuideLine = createGuidelineFromStart(0.05f)
        val rightGuideLine = createGuidelineFromEnd(0.05f)
        // The image ends at this guideline, leaving the right third of the width free
        val textStartGuideline = createGuidelineFromStart(0.67f)

        BreakingNews(loadingTeaser, modifier = Modifier.constrainAs(topSpacer){
            top.linkTo(parent.top)
            linkTo(start = leftGuideLine, end = rightGuideLine, bias = 0f)
        }
        )

        // The bottom padding is the only gap between image and text, because the text's top links
        // directly to the image's bottom.
        TeaserImage(teaser.leadImage, ratio = 16f / 9f, modifier = Modifier.padding(bottom = LocalDimensions.current.space4).constrainAs(image) {
            width = Dimension.fillToConstraints
            top.linkTo(topSpacer.bottom)
            linkTo(start = leftGuideLine, end = textStartGuideline, bias = 0.5f)
        },
            articleType = teaser.labels?.structure
        )

        // Read outside the constraint block, which is not composable
        val textEndMargin = LocalDimensions.current.space2
        TeaserTextElements(
            teaser, modifier = Modifier.constrainAs(textBottomElements) {
                width = Dimension.fillToConstraints
                linkTo(start = leftGuideLine, end = bookmarkAndLinkIcon.start, endMargin = textEndMargin, bias = 0f)
                // Linking both top and bottom with the default 0.5 bias centres shorter text
                // vertically between the image's bottom and the icon's bottom.
                linkTo(top = image.bottom, bottom = bookmarkAndLinkIcon.bottom)
            }
        )

        BookmarkIcon(
            isBookmarked = isBookmarked,
            toggleBookmark,
            modifier = Modifier.constrainAs(bookmarkAndLinkIcon) {
                bottom.linkTo(parent.bottom)
                end.linkTo(rightGuideLine)
            }
        )
    }
}
