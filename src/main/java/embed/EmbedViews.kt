package embed

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.consent.Embed
import app.webview.EmbedWebView
import app.web.WebViewPool
import bm.c1_2
import com.google.android.gms.internal.ads.gs0

@Composable
fun EmbedView(
    webViewStore: WebViewPool,
    origin: String,
    embed: Embed,
    onEmbedLinkClicked: (url: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = {
            webViewStore.getOrCreateView(origin, embed.key) { context ->
                // resolves the web view from the dependency container
                c1_2.c().a.b.a(
                    { gs0.i(context, embed.url, onEmbedLinkClicked) },
                    EmbedWebView::class,
                    null,
                ) as WebView
            } as EmbedWebView
        },
        modifier = modifier,
    )
}
