/*
 * Shows a long toast whose restore error message includes the failure's throwable message.
 */
package de.fenvatec.oneapp.pay.impl.ui.view

import android.widget.Toast
import app.consent.TORR.StZ.R
import kotlinx.coroutines.CoroutineScope
import app.model.Failure
import model.Result
import product.ProductModel

class RestoreErrorToastCoroutine(
    private val webView: OfferPageWebViewImpl,
    private val result: Result<List<ProductModel>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The result is cast to Failure, so passing a Success throws ClassCastException;
        // NativeRestoreCoroutine only passes failures here.
        Toast.makeText(
            webView.context,
            webView.context.getString(
                R.string.restore_error_message,
                (result as Failure).throwable.message
            ),
            Toast.LENGTH_LONG
        ).show()
    }
}
