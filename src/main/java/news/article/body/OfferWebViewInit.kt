/*
 * Packs the context, the offer page and the login-redirect callback into Koin parameters, in that
 * order, for resolving the offer web view.
 */
package news.article.body

import android.content.Context
import articledetail.ArticleItem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class OfferWebViewInit(
    val context: Context,
    val item: ArticleItem.OfferPage,
    val onLoginRedirect: () -> Unit,
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return parametersOf(context, item.offerPage, onLoginRedirect)
    }
}
