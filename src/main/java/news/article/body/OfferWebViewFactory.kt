/*
 * Builds the offer web view through Koin's global container, resolving OfferPageWebView with no
 * qualifier and the parameters from OfferWebViewInit, then returns it as a WebView. Koin must
 * already be started when invoke runs.
 */
package news.article.body

import android.content.Context
import android.webkit.WebView
import articledetail.ArticleItem
import org.koin.core.context.GlobalContext as GlobalContainer
import de.fenvatec.oneapp.pay.impl.ui.view.OfferPageWebViewImpl as OfferPageWebView

class OfferWebViewFactory(
    val item: ArticleItem.OfferPage,
    val onLoginRedirect: () -> Unit,
) : (Context) -> WebView {

    override fun invoke(context: Context): WebView {
        val container = GlobalContainer.get()
        val parameters = OfferWebViewInit(context, item, onLoginRedirect)
        return container.get(OfferPageWebView::class, null, parameters) as WebView
    }
}
