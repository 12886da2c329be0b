/*
 * Shows the expand button under a topic cluster, in primary style for BrandPlus clusters and
 * secondary style for all other types. Both styles share one label and spacing, and a click hands
 * the footer item back to the caller's handler.
 */
package feed.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.OneTheme
import app.ui.button.OneButtonPrimary
import app.ui.button.OneButtonSecondary
import app.consent.TORR.StZ.R
import news.feed.ui.ClusterType
import news.feed.ui.FeedItem

@Composable
fun TopicClusterFooter(
    item: FeedItem.ClusterHeaderItem.ClusterFooterItem,
    onFooterClicked: (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning early emits nothing, so no button or spacing appears when showButton is false.
    if (!item.showButton) return

    val buttonText = stringResource(R.string.feed_expand_topic_cluster)
    val padding = modifier.padding(
        start = 0.dp,
        top = OneTheme.dimensions.space5,
        end = 0.dp,
        bottom = OneTheme.dimensions.space7,
    )

    when (item.clusterType) {
        // remember keyed on the handler and item reuses one click lambda until either changes.
        ClusterType.BrandPlus -> OneButtonPrimary(
            text = buttonText,
            modifier = padding,
            onClick = remember(onFooterClicked, item) { { onFooterClicked(item) } },
        )
        else -> OneButtonSecondary(
            text = buttonText,
            modifier = padding,
            onClick = remember(onFooterClicked, item) { { onFooterClicked(item) } },
        )
    }
}
