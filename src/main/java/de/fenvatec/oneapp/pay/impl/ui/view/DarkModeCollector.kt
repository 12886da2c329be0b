/*
 * Applies each emitted Boolean to the web view's settings as forced dark mode: true turns it on
 * and false turns it off.
 */
package de.fenvatec.oneapp.pay.impl.ui.view

import androidx.webkit.WebSettingsCompat
import kotlinx.coroutines.flow.FlowCollector

class DarkModeCollector(private val webView: OfferPageWebViewImpl) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        WebSettingsCompat.setForceDark(
            webView.settings,
            when {
                value -> WebSettingsCompat.FORCE_DARK_ON
                else -> WebSettingsCompat.FORCE_DARK_OFF
            }
        )
    }
}
