package feed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import news.feed.ui.ClusterType
import news.feed.ui.toColor

public class RootBackgroundModifier(
  private val `$pageColors`: ClusterType,
) : Function3<Modifier, Composer, Int, Modifier> {
  public override fun invoke(
    modifier: Modifier,
    p0: Composer,
    `$changed`: Int,
  ): Modifier {
    val composer: Composer = p0
    var modifier1: Modifier = modifier
    composer.startReplaceableGroup(-0x7b0224a1)
    if (isTraceInProgress()) {
      traceEventStart(-0x7b0224a1, `$changed`, -1,
          "de.fenvatec.oneapp.news.feed.impl.ui.compose.setRootBackground.<anonymous> (FeedScreen.kt:225)")
    }
    val color: Color? = `$pageColors`.toColor(composer)
    if (color != null) {
      modifier1 = modifier.fillMaxWidth().background(color = color, shape = RectangleShape)
    }
    if (isTraceInProgress()) {
      traceEventEnd()
    }
    composer.endReplaceableGroup()
    return modifier1
  }
}
