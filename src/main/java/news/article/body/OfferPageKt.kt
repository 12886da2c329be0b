/*
 * Embeds the article's offer page as a WebView taken from a shared WebViewPool. The pool gets the
 * offer URL as origin, a fixed key, and OfferWebViewFactory as the create function.
 */
package news.article.body

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.OneTheme
import articledetail.ArticleItem
import de.fenvatec.oneapp.pay.impl.ui.view.OfferPageWebViewImpl as OfferPageWebView
import app.web.WebViewPool

@Composable
fun OfferPage(
    item: ArticleItem.OfferPage,
    webViewStore: WebViewPool,
    handleLoginRedirect: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimensions = OneTheme.dimensions
    Box(modifier.padding(bottom = dimensions.space7)) {
        // No update block is given, so later changes to item are not pushed into the view. The
        // cast requires the pool to hand back an OfferPageWebView.
        AndroidView(
            factory = { context -> // This lambda will be executed once to get the view
                val urlToLoad = item.offerPage.url
                webViewStore.getOrCreateView(
                    origin = urlToLoad,
                    key = "web.view.article.key",
                    create = OfferWebViewFactory(
                        item,
                        handleLoginRedirect,
                    ),
                ) as OfferPageWebView
            })
    }
}
