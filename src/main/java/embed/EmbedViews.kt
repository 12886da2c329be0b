/*
 * Hosts an embed's web view inside Compose, reusing a pooled view per origin and embed key.
 */
package embed

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.consent.Embed
import app.webview.BaseWebView as EmbedWebView
import app.web.WebViewPool
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

@Composable
fun EmbedView(
    webViewStore: WebViewPool,
    origin: String,
    embed: Embed,
    onEmbedLinkClicked: (url: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The factory asks the pool for a view keyed by origin and embed.key. When the pool needs a
    // new view, the lambda builds one from the Koin container with no qualifier, passing the
    // context, the embed URL and the link callback.
    AndroidView(
        factory = {
            webViewStore.getOrCreateView(origin, embed.key) { context ->
                // resolves the web view from the dependency container
                GlobalContext.get().get<EmbedWebView>(
                    EmbedWebView::class,
                    null,
                ) { parametersOf(context, embed.url, onEmbedLinkClicked) } as WebView
            } as EmbedWebView
        },
        modifier = modifier,
    )
}
