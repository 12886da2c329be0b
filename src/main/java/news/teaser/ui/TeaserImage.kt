/*
 * Draws a lead image into a box of fixed aspect ratio, loading it asynchronously from its link
 * with Coil, and lays a label for the article type over its bottom-start corner.
 */
package news.teaser.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.consent.callbacks.ResultMapper
import app.model.Media
import app.theme.OneTheme
import coil.compose.AsyncImage
import news.teaser.model.ArticleType
import org.koin.core.context.GlobalContext

/** The teaser's lead image in the given aspect ratio, with the label of the article's structure (video, gallery ...) on it. */
@Composable
fun TeaserImage(
    leadImage: Media?,
    ratio: Float,
    modifier: Modifier = Modifier,
    articleType: ArticleType? = null,
) {
    // The aspect ratio sets the height from the width: 320dp wide at a ratio of 1.78 gives 180dp
    // high, and the box keeps that size even with no image.
    Box(modifier = modifier.aspectRatio(ratio)) {
        leadImage?.source?.let {
            AsyncImage(
                model = it.href,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
        articleType?.let {
            Box(Modifier.align(Alignment.BottomStart).padding(OneTheme.dimensions.space2)) {
                // The article type is turned into a label by the ResultMapper fetched from Koin.
                TeaserLabel(GlobalContext.get().get<ResultMapper>().transform(it))
            }
        }
    }
}
