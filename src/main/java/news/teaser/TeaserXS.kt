/*
 * Lays out a compact news teaser with ConstraintLayout: a breaking-news element across the top, a
 * 1 dp vertical divider on the start side below it, the teaser text beside the divider, and a
 * bookmark icon in the bottom end corner. The text is constrained against the divider and the
 * bookmark, so changing either reference shifts the text's width.
 */
package news.teaser

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.OneTheme
import app.ui.compose.Divider
import news.teaser.model.Teaser
import news.teaser.ui.BookmarkIcon
import news.teaser.ui.BreakingNews
import news.teaser.ui.TeaserTextElements

@Composable
fun TeaserXS(
    teaser: Teaser,
    isBookmarked: Boolean,
    toggleBookmark: () -> Unit,
    modifier: Modifier = Modifier,
    isBreaking: Boolean,
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (
            breakingNews, topimage, textElements, bookmark
        ) = createRefs()

        // Each guideline sits 5% of the layout width in from its edge; on a 400 dp wide layout,
        // that is 20 dp from the start and 20 dp from the end.
        val startGuideline = createGuidelineFromStart(0.05f)
        val endGuideline = createGuidelineFromEnd(0.05f)

        BreakingNews(isBreaking, Modifier.constrainAs(
            breakingNews
        ) {
            top.linkTo(parent.top)
            // A bias of 0f pins the banner to the start guideline instead of centring it between
            // the two guidelines.
            linkTo(startGuideline, endGuideline, bias = 0f)
        })

        Divider(
            modifier = Modifier.constrainAs(topimage) {
                width = Dimension.value(1.dp)
                // Together with the vertical link below, this stretches the divider from the
                // banner's bottom to the parent's bottom.
                height = Dimension.fillToConstraints
                start.linkTo(startGuideline)
                linkTo(breakingNews.bottom, parent.bottom)
            },

            color = OneTheme.colors.separator3
        )

        TeaserTextElements(teaser, Modifier
            .padding(
                start = OneTheme.dimensions.space4,
                end = OneTheme.dimensions.space4
            ).constrainAs(
            textElements
        ) {
            // The text takes the full width from the divider's end to the bookmark's start, so it
            // never overlaps the icon.
            width = Dimension.fillToConstraints
            linkTo(topimage.end, bookmark.start, bias = 0f)
            // The text is centred vertically in the space below the banner.
            linkTo(breakingNews.bottom, parent.bottom, bias = 0.5f)
        })

        BookmarkIcon(isBookmarked, toggleBookmark, Modifier.constrainAs(
            bookmark
        ) {
            // The icon is anchored to the bottom and the end guideline, so its position does not
            // depend on the text height.
            bottom.linkTo(parent.bottom)
            end.linkTo(endGuideline)
        })
    }
}
