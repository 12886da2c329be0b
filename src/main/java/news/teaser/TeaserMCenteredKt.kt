/*
 * Builds a centered teaser card in a ConstraintLayout, keeping content between two guidelines.
 * Elements stack top to bottom: the breaking-news label, a centered 16:9 image, then the text
 * elements. The bookmark icon is placed against the image's bottom rather than stacked.
 */
package news.teaser

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.OneTheme
import news.teaser.model.Teaser
import news.teaser.ui.BookmarkIcon
import news.teaser.ui.BreakingNews
import news.teaser.ui.TeaserImage
import news.teaser.ui.TeaserTextElements

@Composable
fun TeaserMCentered(
    teaser: Teaser,
    isBookmarked: Boolean,
    toggleBookmark: () -> Unit,
    modifier: Modifier = Modifier,
    isBreaking: Boolean,
) {
    ConstraintLayout(modifier = modifier) {
        val (titleRef, imageRef, textRef, buttonRef) = createRefs()
        // Content is kept between guidelines at 5% from each side
        val startGuideline = createGuidelineFromStart(0.05f)
        val endGuideline = createGuidelineFromEnd(0.05f)

        BreakingNews(
            isBreaking = isBreaking,
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                linkTo(start = startGuideline, end = endGuideline)
            }
        )
        val labels = teaser.labels
        TeaserImage(
            leadImage = teaser.leadImage,
            ratio = 16f / 9f,
            articleType = labels?.structure,
            modifier = Modifier
                .padding(bottom = OneTheme.dimensions.space4)
                .constrainAs(imageRef) {
                    // Percent width is taken from the parent, not the guideline span. Centering
                    // with bias 0.5 inside the 90% content area leaves (90 − 62) / 2 = 14% of
                    // parent width on each side.
                    width = Dimension.percent(0.62f)
                    top.linkTo(titleRef.bottom)
                    linkTo(start = startGuideline, end = endGuideline, bias = 0.5f)
                }
        )
        TeaserTextElements(
            modifier = Modifier.constrainAs(textRef) {
                // The text spans exactly the 90% between the guidelines. Being linked to both the
                // image bottom and the parent bottom, it is centered in any spare height.
                width = Dimension.fillToConstraints
                linkTo(start = startGuideline, end = endGuideline, bias = 0.5f)
                linkTo(top = imageRef.bottom, bottom = parent.bottom)
            },
            teaser = teaser,
        )
        val margin = OneTheme.dimensions.space4
        BookmarkIcon(
            modifier = Modifier.constrainAs(buttonRef) {
                // The image's bottom padding lies inside imageRef's bounds. Using the same space4
                // margin lines the icon up with the image's visible bottom edge at the end
                // guideline.
                bottom.linkTo(imageRef.bottom, margin = margin)
                end.linkTo(endGuideline)
            },
            isBookmarked = isBookmarked,
            toggleBookmark = toggleBookmark,
        )
    }
}
