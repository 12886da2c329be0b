/*
 * Lays out a large news teaser in a ConstraintLayout. From top to bottom it shows a breaking-news
 * marker, a 16:9 lead image, and then the text block beside a bookmark icon. Every element is
 * placed against two guidelines inset 5% from each side.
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
fun TeaserL(
    teaser: Teaser,
    isBookmarked: Boolean,
    toggleBookmark: () -> Unit,
    modifier: Modifier = Modifier,
    isBreakingNews: Boolean
) = ConstraintLayout(
    modifier = modifier
) {

    val (breakingNews, image, title, bookmark) = createRefs()

    // At 400 dp layout width, each guideline sits 20 dp from its edge.
    val startGuideline = createGuidelineFromStart(0.05f)
    val endGuideline = createGuidelineFromEnd(0.05f)

    BreakingNews(
        isBreakingNews,
        Modifier.constrainAs(breakingNews) {
            top.linkTo(parent.top)
            // Bias 0 pins the marker to the start guideline instead of centring it.
            linkTo(startGuideline, endGuideline, bias = 0f)
        }
    )

    TeaserImage(
        leadImage = teaser.leadImage,
        ratio = 16 / 9f,
        modifier = Modifier
            .padding(
                bottom = LocalDimensions.current.space4
            )
            .constrainAs(image) {
                // The image fills the span between the guidelines, and the ratio sets its height
                // to width × 9/16.
                width = Dimension.fillToConstraints

                top.linkTo(breakingNews.bottom)
                linkTo(startGuideline, endGuideline, bias = 0.5f)
            },
        articleType = teaser.labels?.structure
    )

    // Read in the composable scope; the constrainAs block is not composable
    val space2 = LocalDimensions.current.space2

    TeaserTextElements(
        teaser = teaser,
        modifier = Modifier.constrainAs(title) {
            width = Dimension.fillToConstraints

            // Ending at the bookmark's start, plus space2, keeps the text from overlapping the
            // icon. Bias 0 keeps the text start-aligned.
            linkTo(startGuideline, bookmark.start, endMargin = space2, bias = 0f)
            // The text is centred vertically between the image's bottom and the bookmark's bottom.
            linkTo(top = image.bottom, bottom = bookmark.bottom)
        }
    )

    BookmarkIcon(
        modifier = Modifier.constrainAs(bookmark) {
            bottom.linkTo(parent.bottom)
            end.linkTo(endGuideline)
        },
        toggleBookmark = toggleBookmark,
        isBookmarked = isBookmarked
    )
}
