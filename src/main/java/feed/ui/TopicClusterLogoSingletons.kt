/*
 * Holds ready-made composable lambdas for topic-cluster logos that a caller can pass into any ()
 * -> Unit composable slot. Two of them draw a fixed drawable, centred and scaled with Fit, and
 * share one content-description string; the third passes the OnlineBlog type to TopicClusterLogo.
 */
package feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import news.feed.ui.ClusterType

/**
 * With fillMaxSize, the caller's constraints set the logo's size, and Fit keeps the image's aspect
 * ratio inside that space.
 */
internal val magazineLogo: @Composable () -> Unit = {
    Image(
        painter = painterResource(app.consent.TORR.StZ.R.drawable.feed_logo_magazin),
        contentDescription = stringResource(app.consent.TORR.StZ.R.string.feed_topic_cluster_logo),
        modifier = Modifier.fillMaxSize(),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
    )
}

internal val onlineBlogLogo: @Composable () -> Unit = {
    Image(
        painter = painterResource(app.consent.TORR.StZ.R.drawable.feed_logo_online_blog),
        contentDescription = stringResource(app.consent.TORR.StZ.R.string.feed_topic_cluster_logo),
        modifier = Modifier.fillMaxSize(),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
    )
}

internal val onlineBlogTopicClusterLogo: @Composable () -> Unit = {
    TopicClusterLogo(
        clusterType = ClusterType.OnlineBlog,
    )
}
