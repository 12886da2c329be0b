package news.article.body

import android.content.Context
import android.webkit.WebView
import articledetail.ArticleItem
import injection.GlobalContainer
import pay.ui.view.OfferPageWebView

class OfferWebViewFactory(
    val item: ArticleItem.OfferPage,
    val onLoginRedirect: () -> Unit,
) : (Context) -> WebView {

    override fun invoke(context: Context): WebView {
        val container = GlobalContainer.get()
        val parameters = OfferWebViewInit(context, item, onLoginRedirect)
        return container.scopes.root.resolve(parameters, OfferPageWebView::class, null) as WebView
    }
}
