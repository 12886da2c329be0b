/*
 * A WebView that loads one embed URL as soon as it is built, runs page JavaScript, and hands link
 * navigations to a caller's callback. The constructor sets a transparent background, adds a
 * JavaScript bridge, applies settings, sets a client, then loads the URL. The client forwards
 * navigations to the stored callback once a page has finished loading. While the view is attached
 * to a window, a coroutine scope follows the theme preference to switch forced dark mode;
 * detaching cancels it.
 */
package de.fenvatec.oneapp.news.embed.impl.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.settings.prefs.PreferenceSource
import app.ui.HeightAdjustRunnable
import app.ui.dpToPx
import app.webview.BaseWebView

@Keep
@SuppressLint("SetJavaScriptEnabled")
class EmbedWebViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val themeProvider: PreferenceSource,
    url: String,
    onClick: (String) -> Unit,
) : BaseWebView(context, attrs) {

    private var scope: CoroutineScope? = null
    private var onLinkClicked: ((String) -> Unit)? = null

    /**
     * The client is set before prepareEmbed calls loadUrl, so the client sees the first page load
     * and can set pageFinished.
     */
    init {
        setBackgroundColor(Color.TRANSPARENT)
        addJavascriptInterface(JsBridge(), JS_BRIDGE_IDENTIFIER)
        applySettings()
        webViewClient = createWebViewClient()
        prepareEmbed(url, onClick)
    }

    private fun applySettings() {
        settings.apply {
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true

            // This strategy applies to the forced dark value set in onAttachedToWindow; where the
            // feature is missing, the WebView keeps its default strategy.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(
                    settings,
                    WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                )
            }
        }
    }

    private fun createWebViewClient(): EmbedWebViewClient {
        return EmbedWebViewClient()
    }

    private fun prepareEmbed(url: String, onClick: (String) -> Unit) {
        loadUrl(url)
        onLinkClicked = onClick
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is built on each attach to pair with the cancel on detach, so re-attaching
        // starts collecting again. SupervisorJob keeps a failed child from cancelling the scope.
        val baseScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            baseScope.launch {
                // Each emitted value maps straight to a setting: true gives FORCE_DARK_ON and
                // false gives FORCE_DARK_OFF.
                themeProvider
                    .observe()
                    .collect { enabled ->
                        WebSettingsCompat.setForceDark(
                            settings,
                            if (enabled) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF
                        )
                    }
            }
        }
        // The scope is stored even when FORCE_DARK is unsupported, so detach always has something
        // to cancel.
        scope = baseScope
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
        scope = null
    }

    private inner class EmbedWebViewClient : WebViewClient() {

        /**
         * Set once and never reset, so every later page load counts as finished too.
         */
        private var pageFinished = false

        override fun onPageFinished(view: WebView?, url: String?) {
            pageFinished = true
        }

        /**
         * The request is turned into a string so both overloads follow the same rule.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return shouldOverrideUrlLoading(view, url)
        }

        // Links are only intercepted once the first page has finished loading
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (pageFinished) {
                onLinkClicked?.invoke(url)
            }
            // Returning false lets the WebView load the URL itself; returning true stops it. After
            // the first page, a link is dropped if onLinkClicked is null.
            return pageFinished
        }
    }

    inner class JsBridge {
        @Suppress("UNUSED")
        @JavascriptInterface
        fun adjustHeight(height: Int) {
            val heightInPixels = dpToPx(height)
            post(HeightAdjustRunnable(heightInPixels, this@EmbedWebViewImpl))
        }
    }

    companion object {
        /**
         * Page script reaches the bridge as window.Android.
         */
        private const val JS_BRIDGE_IDENTIFIER: String = "Android"
    }
}
