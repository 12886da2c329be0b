package de.fenvatec.oneapp.pay.impl.ui.view

import kotlinx.coroutines.CoroutineScope

class InitOfferPageCoroutine(private val webView: OfferPageWebViewImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Escaped so the JSON text is kept as is inside the single-quoted JS string
        val params = webView.toJson(webView.offerPageParams)
            .replace("\\", "\\\\")
            .replace("'", "\\'")

        // Backslashes are doubled before quotes are escaped, so the new escapes stay single. For
        // example, it's becomes it\'s.
        val js = String.format("initOfferPage(JSON.parse('%s'))", params)
        webView.evaluateJavascript(js, null)
    }
}
