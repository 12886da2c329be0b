package news.article.body

import android.content.Context
import articledetail.ArticleItem
import com.google.android.gms.internal.ads.gs0

class OfferWebViewInit(
    val context: Context,
    val item: ArticleItem.OfferPage,
    val onLoginRedirect: () -> Unit,
) : () -> Any {

    override fun invoke(): Any {
        return gs0.i(context, item.offerPage, onLoginRedirect)
    }
}
