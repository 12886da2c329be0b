/*
 * Hosts a remote offer page in a WebView and connects it to native login, restore, purchase,
 * tracking and resizing through a JavaScript bridge. The init block loads the configured URL. When
 * a page with exactly that URL finishes loading, the view asks the page for product ids. The ids
 * that come back through the bridge are resolved into offer parameters off the UI thread, then
 * sent back to the page as JSON on the main thread. Theme changes re-send that JSON, and
 * initOfferPage does nothing until the parameters exist. Every bridge entry except adjustHeight
 * first checks that the current page shares the configured URL's origin.
 */
package de.fenvatec.oneapp.pay.impl.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.annotation.Keep
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.settings.prefs.PreferenceSource
import app.analytics.PurchaseEntryPointLoginClickedEvent
import app.analytics.PurchaseRestoreStartedEvent
import app.model.mergeSessions
import app.ui.HeightAdjustRunnable
import app.ui.dpToPx
import app.consent.TORR.StZ.R
import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageDisplayed
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageIntroductory
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageLocale
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageNativeBuy
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageNativeLogin
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageNativeRestore
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageParams
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageProduct
import app.subscription.DependencyComponent
import app.subscription.injectLazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.OeweSession
import app.model.Tracking
import app.model.dataOrNull
import login.subscription.AuthSession
import tracking.TrackingModule
import app.analytics.PurchaseEntryPointDisplayedEvent
import app.analytics.PurchaseRestoredEvent
import app.model.Failure
import app.model.Success
import targets.InternalAuthTarget
import targets.ProductTarget
import navigation.NavigationModule
import app.pausing.ScopeWithDispatchers
import fallback.ValueLookup
import offer.OfferPageParams
import offer.OfferPageContent as OfferPage
import usecase.GetOfferPageParamsUseCase
import usecase.RestoreProductsUseCase
import app.webview.BaseWebView

/**
 * Because of JvmOverloads, Java callers can leave out the trailing defaulted parameters.
 * loginCallback only runs from nativeLogin, and a fresh ScopeWithDispatchers is created when no
 * scope is passed in.
 */
@SuppressLint("SetJavaScriptEnabled")
@Keep
class OfferPageWebViewImpl @JvmOverloads constructor(
    context: Context,
    offerPage: OfferPage,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val loginCallback: (() -> Unit)? = null,
    private val scope: ScopeWithDispatchers = ScopeWithDispatchers(),
) : BaseWebView(context, attrs), DependencyComponent {

    /**
     * Each injected dependency is resolved on first access; this one is read only by nativeBuy, to
     * open the product screen.
     */
    val navigationModule: NavigationModule by injectLazy()
    private val loginModule: AuthSession by injectLazy()
    private val trackingModule: TrackingModule by injectLazy()
    /**
     * Both directions of JSON go through this converter: describe builds the payload sent to the
     * page and find parses bridge payloads, and dataOrNull turns any failure into null.
     */
    private val jsonConverter: ValueLookup by injectLazy()
    private val restoreProductsUseCase: RestoreProductsUseCase by injectLazy()
    private val getOfferPageParamsUseCase: GetOfferPageParamsUseCase by injectLazy()
    private val payConfig: PayModuleImpl.Config by injectLazy()
    private val themeProvider: PreferenceSource by injectLazy()

    /**
     * Set by loadOfferPage from init before loadUrl, so it is already in place when
     * isOfferPageOrigin and combineTracking read it.
     */
    private lateinit var config: OfferPageConfig

    /**
     * Mirrors window attachment as an observable flag: true between onAttachedToWindow and
     * onDetachedFromWindow.
     */
    val isAttached = MutableStateFlow<Boolean>(false)

    /**
     * Assigned only in onProductListReceived, so it stays uninitialized until the page has
     * reported its product ids.
     */
    private lateinit var offerPageParams: OfferPageParams

    /**
     * Written on the UI thread in onPageStarted but read inside JavascriptInterface methods, which
     * WebView calls on its own background thread; Volatile makes the latest URL visible there.
     */
    @Volatile
    private var currentPageUrl: String? = null

    init {
        // This static switch affects every WebView in the process, not just this one.
        setWebContentsDebuggingEnabled(false)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        // Limits darkening to the page's own dark theme rather than algorithmic recoloring, where
        // the feature exists.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
        }

        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // Each emission changes at most one setting because of the else-if. For example,
            // switching to dark while darkening is disallowed sets it to true and re-sends init,
            // and the forceDark check is skipped for that emission.
            scope.launch(scope.mainDispatcher) {
                themeProvider.observe().collect { isDarkModeEnabled ->
                    if (settings.isAlgorithmicDarkeningAllowed != isDarkModeEnabled) {
                        settings.isAlgorithmicDarkeningAllowed = isDarkModeEnabled
                        initOfferPage()
                    } else if (settings.forceDark != getForceDarkValue(isDarkModeEnabled)) {
                        settings.forceDark = getForceDarkValue(isDarkModeEnabled)
                        initOfferPage()
                    }
                }
            }
        }
        loadOfferPage(
            config =
                OfferPageConfig(
                    contentId = offerPage.contentId,
                    url = offerPage.url,
                    tracking = offerPage.tracking,
                ),
        )
    }

    private fun loadOfferPage(config: OfferPageConfig) {
        this.config = config
        // The bridge is registered before loadUrl so the first page load already exposes it to
        // scripts as Android.
        addJavascriptInterface(JsBridge(), INTERFACE_NAME)
        // The client keeps the exact URL string, which onPageFinished compares against.
        webViewClient = OfferPageClient(offerPageUrl = config.url)
        loadUrl(config.url)
    }

    /**
     * Maps the domain parameters to the API model with the fixed channel, the locale's country as
     * region, and products with an optional introductory offer. Returns null if serialization
     * fails.
     */
    private fun toJson(parameters: OfferPageParams): String? = jsonConverter.describe(
        ApiOfferPageParams(
            publication = parameters.publication,
            contentId = parameters.contentId,
            channel = CHANNEL,
            locale = ApiOfferPageLocale(
                region = parameters.locale.country,
                language = parameters.locale.language,
            ),
            products = parameters.products.map { product ->
                ApiOfferPageProduct(
                    productId = product.productId,
                    offerId = product.offerId,
                    price = product.price,
                    currencyCode = product.currencyCode,
                    introductory = product.introductory?.let { param ->
                        ApiOfferPageIntroductory(
                            price = param.price,
                            paymentMode = param.paymentMode,
                            numberOfPeriods = param.numberOfPeriods,
                            periodUnit = param.periodUnit,
                        )
                    },
                )
            },
        ),
    ).dataOrNull()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached.value = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached.value = false
    }

    private fun getForceDarkValue(isDarkModeEnabled: Boolean): Int {
        return if (isDarkModeEnabled) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
    }

    private fun isOfferPageOrigin(url: String?): Boolean {
        if (url == null) return false
        val page = Uri.parse(url)
        val offer = Uri.parse(config.url)
        return page.host != null &&
            page.scheme.equals(offer.scheme, ignoreCase = true) &&
            page.host.equals(offer.host, ignoreCase = true) &&
            page.port == offer.port
    }

    inner class OfferPageClient(val offerPageUrl: String) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Records each navigation's URL so that later bridge calls can check its origin.
            currentPageUrl = url
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Only an exact string match with the configured URL triggers the product request; a
            // page that arrives under a different URL never does.
            if (url == offerPageUrl) {
                onOfferPageLoaded()
            }
        }
    }

    fun onOfferPageLoaded() {
        // With tenant t this runs callAppProductIds('t', 'android_app'), and its return value is
        // ignored.
        this.evaluateJavascript(
            /* script = */ JS_PRODUCT_LIST_COMMAND.format(payConfig.tenant, CHANNEL),
            /* resultCallback = */ null,
        )
    }

    data class OfferPageConfig(
        val url: String,
        val contentId: String,
        val tracking: Tracking?,
    )

    /**
     * Invoked from the bridge thread. The use case runs on the scope's default context, then
     * control switches to Main because evaluateJavascript must run on the UI thread.
     */
    fun onProductListReceived(productList: List<String>): Job = scope.launch {
        offerPageParams = getOfferPageParamsUseCase(
            contentId = config.contentId,
            productIds = productList,
        )

        withContext(Dispatchers.Main) {
            initOfferPage()
        }
    }

    /**
     * Only the firebase part receives the page-supplied session; ivw and elronex merge the
     * configured values with null. A null config tracking passes null for every part.
     */
    fun combineTracking(oeweSession: OeweSession?): Tracking {
        val config = this.config
        return Tracking(
            firebase = mergeSessions(config.tracking?.firebase, oeweSession),
            ivw = mergeSessions(config.tracking?.ivw, null),
            elronex = mergeSessions(config.tracking?.elronex, null),
        )
    }

    inner class JsBridge {
        @JavascriptInterface
        fun productIds(ids: Array<String>) {
            if (!isOfferPageOrigin(currentPageUrl)) return
            this@OfferPageWebViewImpl.onProductListReceived(ids.toList())
        }

        @JavascriptInterface
        fun nativeLogin(json: String) {
            if (!isOfferPageOrigin(currentPageUrl)) return
            // A payload that fails to parse still produces the tracking event, just without a
            // session.
            val data: ApiOfferPageNativeLogin? = jsonConverter.find(json, ApiOfferPageNativeLogin::class).dataOrNull()

            trackingModule.track(
                PurchaseEntryPointLoginClickedEvent(
                    tracking = combineTracking(
                        oeweSession = data?.trackingInfo?.let { OeweSession(it, true) },
                    ),
                ),
            )

            // The callback is posted to the main dispatcher because this method runs on the bridge
            // thread.
            scope.launch(scope.mainDispatcher) {
                loginCallback?.invoke()
                loginModule.isGuest()
            }
        }

        @JavascriptInterface
        fun nativeRestore(json: String) {
            if (!isOfferPageOrigin(currentPageUrl)) return
            val data: ApiOfferPageNativeRestore? = jsonConverter.find(json, ApiOfferPageNativeRestore::class).dataOrNull()

            // Builds tracking directly rather than through combineTracking, so the configured
            // tracking is left out of this event.
            trackingModule.track(
                PurchaseRestoreStartedEvent(
                    tracking = Tracking(
                        data?.trackingInfo?.let { OeweSession(it, true) },
                        null,
                        null,
                    ),
                ),
            )

            // A Failure shows its message in a toast. A Success with restored items is tracked,
            // and an empty Success shows a no-purchases toast. Any other result is ignored, and
            // toasts are switched to Main.
            scope.launch {
                when (val result = restoreProductsUseCase()) {
                    is Failure -> withContext(Dispatchers.Main) {
                        Toast.makeText(context, context.getString(R.string.restore_error_message, result.throwable.message), Toast.LENGTH_LONG).show()
                    }
                    is Success -> if (result.data.isNotEmpty()) {
                        trackingModule.track(PurchaseRestoredEvent)
                    } else {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, R.string.restore_error_no_purchases, Toast.LENGTH_LONG).show()
                        }
                    }
                    else -> Unit
                }
            }
        }

        @JavascriptInterface
        fun nativeBuy(json: String) {
            if (!isOfferPageOrigin(currentPageUrl)) return
            // An unparsable purchase payload ends the call silently, with no event and no message.
            val data: ApiOfferPageNativeBuy = jsonConverter.find(json, ApiOfferPageNativeBuy::class).dataOrNull() ?: return

            val params = offerPageParams
            params.products.let { products ->
                if (products.isNullOrEmpty()) {
                    Toast.makeText(context, context.getString(R.string.buy_error_message), Toast.LENGTH_LONG).show()
                    return
                }
            }

            // Navigation is posted to the UI thread, using the product id chosen by the page.
            this@OfferPageWebViewImpl.post {
                navigationModule
                    .navigate(
                        ProductTarget(
                            data.product.productId,
                            combineTracking(
                                oeweSession = data.trackingInfo?.let { OeweSession(it, true) },
                            ),
                        ),
                    )
            }
        }

        @JavascriptInterface
        fun adjustHeight(pixelValue: String) {
            // No origin check is made here. A value that is not an integer becomes 0, while "120"
            // becomes dpToPx(120), and the resize is posted to the UI thread.
            this@OfferPageWebViewImpl.post(
                HeightAdjustRunnable(dpToPx(pixelValue.toIntOrNull() ?: 0), this@OfferPageWebViewImpl),
            )
        }

        @JavascriptInterface
        fun offerPageDisplayed(json: String) {
            if (!isOfferPageOrigin(currentPageUrl)) return
            val data: ApiOfferPageDisplayed? = jsonConverter.find(json, ApiOfferPageDisplayed::class).dataOrNull()

            // Tracking runs on the scope, so the bridge thread returns at once.
            scope.launch {
                trackingModule.track(
                    PurchaseEntryPointDisplayedEvent(
                        tracking = combineTracking(
                            oeweSession = data?.trackingInfo?.let { OeweSession(it, true) },
                        ),
                    ),
                )
            }
        }
    }

    private fun initOfferPage() {
        // The theme flow can emit before the product list has been resolved.
        if (!::offerPageParams.isInitialized) return
        val params = toJson(offerPageParams)
        // The serialized JSON is inserted inside single quotes, for example
        // initOfferPage(JSON.parse('{...}')). If toJson returned null, String.format inserts the
        // text null.
        val javaScriptCommand = JS_INIT_COMMAND.format(params)
        this.evaluateJavascript(
            /* script = */ javaScriptCommand,
            /* resultCallback = */ null,
        )
    }

    companion object {
        private const val JS_INIT_COMMAND = "initOfferPage(JSON.parse('%s'))"
        private const val JS_PRODUCT_LIST_COMMAND = "callAppProductIds('%s', '%s')"
        private const val INTERFACE_NAME = "Android"
        private const val CHANNEL = "android_app"
    }
}
