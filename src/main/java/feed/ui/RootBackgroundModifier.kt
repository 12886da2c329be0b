package feed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import news.feed.ui.ClusterType
import news.feed.ui.toColor

// The root background of a topic cluster's rows (FeedScreen.kt:225): the cluster's color over the full width, if it has one.
fun RootBackgroundModifier(
  `$pageColors`: ClusterType,
): @Composable Modifier.() -> Modifier = {
    var modifier1: Modifier = this
    val color: Color? = `$pageColors`.toColor()
    if (color != null) {
      // Without a cluster color the receiver comes back unchanged, so the row keeps its own width
      // and background.
      modifier1 = this.fillMaxWidth().background(color = color, shape = RectangleShape)
    }
    modifier1
}
