/*
 * Maps a cluster type to a theme background colour. It must be called inside composition because
 * it reads LocalColors.current.
 */
package news.feed.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LocalColors

@Composable
fun ClusterType.toColor() =
    when (this) {
        ClusterType.Default -> LocalColors.current.background12
        ClusterType.BrandPlus -> LocalColors.current.background13
        ClusterType.Magazine -> LocalColors.current.background12
        ClusterType.OnlineBlog -> LocalColors.current.background12
        // The result is nullable, so callers must skip the background or supply a fallback for
        // None.
        ClusterType.None -> null
    }
