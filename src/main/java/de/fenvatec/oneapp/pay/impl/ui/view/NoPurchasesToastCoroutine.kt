/*
 * Shows a long toast with the no-purchases restore message in the web view's context;
 * NativeRestoreCoroutine runs it on the main dispatcher.
 */
package de.fenvatec.oneapp.pay.impl.ui.view

import android.widget.Toast
import app.consent.TORR.StZ.R
import kotlinx.coroutines.CoroutineScope

class NoPurchasesToastCoroutine(private val webView: OfferPageWebViewImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(
            webView.context,
            R.string.restore_error_no_purchases,
            Toast.LENGTH_LONG
        ).show()
    }
}
