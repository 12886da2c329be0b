/*
 * Runs the optional login callback, skipped when null, and then starts the login module's login.
 */
package de.fenvatec.oneapp.pay.impl.ui.view

import kotlinx.coroutines.CoroutineScope

class NativeLoginCoroutine(private val webView: OfferPageWebViewImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        webView.loginCallback?.invoke()
        webView.loginModule.login()
    }
}
