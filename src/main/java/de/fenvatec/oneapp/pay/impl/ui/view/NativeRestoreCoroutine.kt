/*
 * Restores purchases through the restore use case's store and reacts to the result. A failure
 * shows an error toast, a non-empty success tracks a purchase restored event, and an empty success
 * shows a no-purchases toast.
 */
package de.fenvatec.oneapp.pay.impl.ui.view

import app.analytics.PurchaseRestoredEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.Failure
import app.model.Success

class NativeRestoreCoroutine(private val webView: OfferPageWebViewImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = webView.restoreProductsUseCase.store.restore()

        when (result) {
            is Failure -> {
                result.throwable.message
                // Caller class and method name are computed but not used
                CoroutineScope::class.simpleName
                Exception().stackTrace.firstOrNull()?.methodName
                // Toasts must be shown on the main thread, so the failure result is handed to
                // RestoreErrorToastCoroutine under Dispatchers.Main.
                withContext(
                    Dispatchers.Main,
                    RestoreErrorToastCoroutine(
                        webView,
                        result
                    )
                )
            }
            is Success -> {
                // An empty restored list is treated as nothing to restore, not as an error; for
                // example, data of size 0 leads to the no-purchases toast.
                if (result.data.isNotEmpty()) {
                    CoroutineScope::class.simpleName
                    Exception().stackTrace.firstOrNull()?.methodName
                    webView.trackingModule.track(PurchaseRestoredEvent.instance)
                } else {
                    CoroutineScope::class.simpleName
                    Exception().stackTrace.firstOrNull()?.methodName
                    withContext(Dispatchers.Main, NoPurchasesToastCoroutine(webView))
                }
            }
        }
    }
}
