/*
 * Waits until the web view is attached, then tracks a purchase entry point displayed event built
 * from the web view's combined tracking data.
 */
package de.fenvatec.oneapp.pay.impl.ui.view

import app.analytics.PurchaseEntryPointDisplayedEvent
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageDisplayed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import model.OeweSession

class OfferPageDisplayedCoroutine(
    private val webView: OfferPageWebViewImpl,
    private val displayed: ApiOfferPageDisplayed?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until isAttached emits true, because the predicate returns the emitted value
        // itself.
        webView.isAttached.first(AttachedCheckCoroutine())

        webView.trackingModule.track(

            PurchaseEntryPointDisplayedEvent(
                webView.combineTracking(
                    displayed?.trackingInfo?.let {
                        // Without tracking info no session is built, and null is passed to
                        // combineTracking.
                        OeweSession(it, true)
                    }
                )
            )

        )
        // Caller class and method name are computed but not used
        CoroutineScope::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName
    }
}
