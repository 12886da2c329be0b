/*
 * Lays out a large news teaser in one ConstraintLayout, stacked top to bottom: breaking-news
 * banner, full-width image, then the text block beside a bookmark icon. The banner, text and
 * bookmark are inset by 5% guidelines on each side, while the image spans the parent edge to edge.
 */
package news.teaser

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.LocalDimensions
import news.teaser.model.Teaser
import news.teaser.ui.BookmarkIcon
import news.teaser.ui.BreakingNews
import news.teaser.ui.TeaserImage
import news.teaser.ui.TeaserTextElements

@Composable
fun TeaserXL(
    teaser: Teaser,
    isBookmarked: Boolean,
    toggleBookmark: () -> Unit,
    modifier: Modifier = Modifier,
    isBreakingNews: Boolean,
) {
    ConstraintLayout(modifier = modifier) {
        val (topRef, imageRef, textElementsRef, bookmarkRef) = createRefs()

        val start = createGuidelineFromStart(0.05f)
        val end = createGuidelineFromEnd(0.05f)

        BreakingNews(
            isBreakingNews,
            Modifier
                .constrainAs(topRef) {
                    // Bias 0 pins the banner to the start guideline rather than centring it
                    // between the guidelines.
                    linkTo(start, end, bias = 0f)
                    top.linkTo(parent.top)
                },
        )

        TeaserImage(
            teaser.leadImage,
            1.7777778f,
            modifier = Modifier
                .padding(bottom = LocalDimensions.current.space4)
                .constrainAs(imageRef) {
                    linkTo(parent.start, parent.end)
                    top.linkTo(topRef.bottom)
                    // Stretches the image between the parent edges instead of using its own width.
                    width = Dimension.fillToConstraints
                },
            teaser.labels?.structure,
            )

        TeaserTextElements(
            teaser,
            modifier = Modifier.constrainAs(textElementsRef) {
                // The text width runs from the start guideline to the bookmark's start. Vertically
                // it sits between the image bottom and the bookmark bottom.
                linkTo(start, bookmarkRef.start, bias = 0f)
                linkTo(imageRef.bottom, bookmarkRef.bottom)
                width = Dimension.fillToConstraints
            },
        )

        BookmarkIcon(
            modifier = Modifier
                .constrainAs(bookmarkRef) {
                    // Anchoring the bookmark to the parent bottom also sets the bottom edge of the
                    // text block.
                    bottom.linkTo(parent.bottom)
                    this.end.linkTo(end)
                },
            isBookmarked = isBookmarked,
            toggleBookmark = toggleBookmark,
        )
    }
}
