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
import com.google.android.gms.internal.ads.co1
import app.ui.HeightAdjustRunnable
import viewutils.dpToPx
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
import tracking.OeweSession
import app.model.Tracking
import tracking.dataOrNull
import login.subscription.AuthSession
import app.analytics.AnalyticsEvent
import app.consent.NavigationModule
import app.pausing.ScopeWithDispatchers
import fallback.ValueLookup
import offerparams.OfferPageParams
import offerpage.OfferPage
import usecase.GetOfferPageParamsUseCase
import usecase.RestoreProductsUseCase
import apimodel.ApiPaymentMode
import apimodel.ApiPeriodUnit
import webview.BaseWebView

@SuppressLint("SetJavaScriptEnabled")
@Keep
class OfferPageWebViewImpl @JvmOverloads constructor(
    context: Context,
    offerPage: OfferPage,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val loginCallback: (() -> Unit)? = null,
    private val scope: ScopeWithDispatchers = ScopeWithDispatchers(),
) : BaseWebView(context, attrs, defStyleAttr), DependencyComponent {

    val navigationModule: NavigationModule by injectLazy()
    private val loginModule: AuthSession by injectLazy()
    private val trackingModule: AnalyticsEvent by injectLazy()
    private val jsonConverter: ValueLookup by injectLazy()
    private val restoreProductsUseCase: RestoreProductsUseCase by injectLazy()
    private val getOfferPageParamsUseCase: GetOfferPageParamsUseCase by injectLazy()
    private val payConfig: PayModuleImpl.Config by injectLazy()
    private val themeProvider: PreferenceSource by injectLazy()

    private lateinit var config: OfferPageConfig

    val isAttached = MutableStateFlow<Boolean>(false)

    private lateinit var offerPageParams: OfferPageParams

    @Volatile
    private var currentPageUrl: String? = null

    init {
        setWebContentsDebuggingEnabled(false)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
        }

        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            scope.launch(scope.dispatcher) {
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
        addJavascriptInterface(JsBridge(), INTERFACE_NAME)
        webViewClient = OfferPageClient(offerPageUrl = config.url)
        loadUrl(config.url)
    }

    private fun toJson(parameters: OfferPageParams): String? = jsonConverter.describe(
        ApiOfferPageParams(
            planId = parameters.planId,
            nextStep = parameters.nextStep,
            contentId = parameters.contentId,
            locale = ApiOfferPageLocale(
                language = parameters.locale.language,
                country = parameters.locale.country,
            ),
            products = parameters.products.map { product ->
                ApiOfferPageProduct(
                    type = product.type,
                    label = product.label,
                    price = product.price,
                    priceString = product.priceString,
                    introductory = product.introductory?.let { param ->
                        ApiOfferPageIntroductory(
                            paymentType = ApiPaymentMode.valueOf(param.paymentType.name),
                            period = ApiPeriodUnit.valueOf(param.period.name),
                            periodCount = param.periodCount,
                            price = param.price,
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
            currentPageUrl = url
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            if (url == offerPageUrl) {
                onOfferPageLoaded()
            }
        }
    }

    fun onOfferPageLoaded() {
        this.evaluateJavascript(
            /* script = */ JS_PRODUCT_LIST_COMMAND.format(payConfig.tenant, "android_app"),
            /* resultCallback = */ null,
        )
    }

    data class OfferPageConfig(
        val url: String,
        val contentId: String,
        val tracking: Tracking?,
    )

    fun onProductListReceived(productList: List<String>): Job = scope.launch {
        offerPageParams = getOfferPageParamsUseCase(
            contentId = config.contentId,
            productIds = productList,
        )

        withContext(Dispatchers.Main) {
            initOfferPage()
        }
    }

    fun combineTracking(oeweSession: OeweSession?): Tracking {
        val config = this.config
        return Tracking(
            firebase = co1.h(config.tracking?.firebase, oeweSession),
            ivw = co1.h(config.tracking?.ivw, null),
            elronex = co1.h(config.tracking?.elronex, null),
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
            val data: ApiOfferPageNativeLogin? = jsonConverter.find(json, ApiOfferPageNativeLogin::class).dataOrNull()

            trackingModule.track(
                PurchaseEntryPointLoginClickedEvent(
                    tracking = combineTracking(
                        oeweSession = data?.ivw?.let { OeweSession(it, true) },
                    ),
                ),
            )

            scope.launch(scope.dispatcher) {
                loginCallback?.invoke() ?: run {
                    if (loginModule.authorize(Source.OFFER_PAGE)) {
                        offerPageParams.nextStep?.let { step ->
                            withContext(Dispatchers.Main) {
                                navigationModule.startPaymentForStep(
                                    parameters = PurchaseEntryPointEvent(
                                        nextStep = step,
                                        contentId = config.contentId,
                                        planId = offerPageParams.planId,
                                        tracking = combineTracking(oeweSession = null),
                                        source = Source.OFFER_PAGE,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun nativeRestore(json: String) {
            if (!isOfferPageOrigin(currentPageUrl)) return
            val data: ApiOfferPageNativeRestore? = jsonConverter.find(json, ApiOfferPageNativeRestore::class).dataOrNull()

            trackingModule.track(
                PurchaseRestoreStartedEvent(
                    tracking = Tracking(
                        data?.ivw?.let { OeweSession(it, true) },
                        null,
                        null,
                    ),
                ),
            )

            scope.launch {
                restoreProductsUseCase(
                    contentId = config.contentId,
                    displayErrorOnCancel = false,
                    source = Source.OFFER_PAGE,
                    nextStep = offerPageParams.nextStep,
                    tracking = combineTracking(oeweSession = null),
                )
            }
        }

        @JavascriptInterface
        fun nativeBuy(json: String) {
            if (!isOfferPageOrigin(currentPageUrl)) return
            val data: ApiOfferPageNativeBuy = jsonConverter.find(json, ApiOfferPageNativeBuy::class).dataOrNull() ?: return

            val params = offerPageParams
            params.products.let { products ->
                if (products.isNullOrEmpty()) {
                    Toast.makeText(context, context.getString(R.string.buy_error_message), Toast.LENGTH_LONG).show()
                    return
                }
            }

            this@OfferPageWebViewImpl.post {
                navigationModule
                    .startPaymentForProduct(
                        product = Product(data.productId),
                        parameters = PaymentParameters(
                            contentId = data.contentId,
                            type = data.purchaseEntryPointType,
                            nextStep = params.nextStep,
                            planId = params.planId,
                            packageId = params.planId,
                        ),
                        tracking = combineTracking(
                            oeweSession = data.ivw?.let { OeweSession(it, true) },
                        ),
                        source = Source.OFFER_PAGE,
                    )
            }
        }

        @JavascriptInterface
        fun adjustHeight(pixelValue: String) {
            this@OfferPageWebViewImpl.post(
                HeightAdjustRunnable((pixelValue.toIntOrNull() ?: 0).dpToPx(), this@OfferPageWebViewImpl),
            )
        }

        @JavascriptInterface
        fun offerPageDisplayed(json: String) {
            if (!isOfferPageOrigin(currentPageUrl)) return
            val data: ApiOfferPageDisplayed? = jsonConverter.find(json, ApiOfferPageDisplayed::class).dataOrNull()

            scope.launch {
                trackingModule.track(
                    PurchaseEntryPointDisplayedEvent(
                        tracking = combineTracking(
                            oeweSession = data?.ivw?.let { OeweSession(it, true) },
                        ),
                        planId = data?.planId,
                        contentId = data?.contentId,
                    ),
                )
            }
        }
    }

    private fun initOfferPage() {
        // The theme flow can emit before the product list has been resolved.
        if (!::offerPageParams.isInitialized) return
        val params = toJson(offerPageParams)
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
    }
}
