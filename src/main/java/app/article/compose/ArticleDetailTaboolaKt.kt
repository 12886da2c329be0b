/*
 * Shows an existing Android View inside Compose below top padding, calling removeFromParent on it
 * first so that the same instance can be attached here.
 */
package app.article.compose

import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.LocalDimensions
import app.ui.removeFromParent

@Composable
internal fun ArticleDetailTaboola(taboolaView: View) {
    val modifier = Modifier
        .padding(top = LocalDimensions.current.space4)
    // The factory ignores its context and returns the caller's view rather than building a new
    // one.
    AndroidView(
        factory = { context ->
            taboolaView.removeFromParent()
            taboolaView
        },
        modifier = modifier,
    )
}
