/*
 * Chooses a logo for a topic cluster from its type and draws it inside one shared padded, centred
 * frame. The online blog and magazine types pass ready-made content to TopicClusterLogoContent.
 * The BrandPlus type builds its two-part logo inline, as a column of two fixed-size images that
 * share one content description.
 */
package feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.OneTheme
import app.consent.TORR.StZ.R
import news.feed.ui.ClusterType

@Composable
fun TopicClusterLogo(clusterType: ClusterType, modifier: Modifier = Modifier) {
    // Cluster types other than the three listed emit nothing, so they take no space and get no
    // padding.
    when (clusterType) {
        ClusterType.OnlineBlog -> TopicClusterLogoContent(modifier, onlineBlogLogo)
        ClusterType.Magazine -> TopicClusterLogoContent(modifier, magazineLogo)
        // Both BrandPlus parts are stacked from the top and centred horizontally by the column.
        ClusterType.BrandPlus -> TopicClusterLogoContent(modifier) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The first image is fitted into a 78 by 21 dp box, with space7 below it as the
                // gap before the second image.
                Box(
                    modifier = modifier
                        .padding(bottom = OneTheme.dimensions.space7)
                        .width(78.dp)
                        .height(21.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.feed_logo_brand_plus_1),
                        contentDescription = stringResource(id = R.string.feed_topic_cluster_logo),
                        contentScale = ContentScale.Fit,
                        alignment = Alignment.Center,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                // The second image is a thin 26 by 3 dp strip, kept at a fixed size so it scales
                // with ContentScale.Fit and never stretches to the column width.
                Box(
                    modifier = modifier
                        .width(26.dp)
                        .height(3.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.feed_logo_brand_plus_2),
                        contentDescription = stringResource(id = R.string.feed_topic_cluster_logo),
                        contentScale = ContentScale.Fit,
                        alignment = Alignment.Center,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
        else -> {}
    }
}

/**
 * Wraps any logo content in a centred box with space7 above and space5 below. These match the
 * title's padding, so logos and titles get the same vertical spacing.
 */
@Composable
fun TopicClusterLogoContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .padding(
                top = OneTheme.dimensions.space7,
                bottom = OneTheme.dimensions.space5
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
