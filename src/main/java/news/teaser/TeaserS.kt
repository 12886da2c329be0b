/*
 * Lays out the small teaser in a ConstraintLayout: the breaking-news line on top, then the text
 * and a square image side by side beneath it, and the bookmark under the image. Guidelines at
 * fixed fractions of the width split the row, so the proportions hold at any width.
 */
package news.teaser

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

/** The small teaser: text at the start, a small image at the end with the bookmark below it. */
@Composable
fun TeaserS(
    teaser: Teaser,
    isBookmarked: Boolean,
    toggleBookmark: () -> Unit,
    modifier: Modifier = Modifier,
    isBreaking: Boolean,
) {
    ConstraintLayout(modifier = modifier) {
        val (breakingNews, image, textElements, bookmark) = createRefs()
        // With a width of 400dp the guidelines fall at 20dp and 380dp, and the image guideline
        // below at 260dp, so the image gets 120dp and the text 240dp.
        val startGuideline = createGuidelineFromStart(0.05f)
        val endGuideline = createGuidelineFromEnd(0.05f)
        val imageStartGuideline = createGuidelineFromStart(0.65f)

        BreakingNews(isBreaking, Modifier.constrainAs(breakingNews) {
            top.linkTo(parent.top)
            // A bias of 0 puts the breaking-news line at the start guideline instead of centering
            // it between the two guidelines.
            linkTo(startGuideline, endGuideline, bias = 0f)
        })

        TeaserImage(teaser.leadImage, 1f, Modifier.constrainAs(image) {
            width = Dimension.fillToConstraints
            top.linkTo(breakingNews.bottom)
            linkTo(imageStartGuideline, endGuideline)
        }, teaser.labels?.structure)

        TeaserTextElements(teaser, Modifier.constrainAs(textElements) {
            width = Dimension.fillToConstraints
            top.linkTo(breakingNews.bottom)
            linkTo(startGuideline, imageStartGuideline, bias = 0f)
        })

        val margin = OneTheme.dimensions.space2
        BookmarkIcon(isBookmarked, toggleBookmark, Modifier.constrainAs(bookmark) {
            top.linkTo(image.bottom, margin = margin)
            end.linkTo(endGuideline)
        })
    }
}
