package app.auth

import android.content.Context
import android.text.TextUtils
import ads2.Ad
import ads2.AdPreload
import app.consent2.ConsentManager
import app.model.AppVersion
import com.google.android.gms.internal.ads.d70
import com.google.android.gms.internal.ads.o70
import com.google.android.gms.internal.ads.op
import com.google.android.gms.internal.ads.zq
import app.consent.TORR.StZ.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import login.subscription.AuthSession
import login.subscription.LoggedInFlow
import login.subscription.hasActiveSubscriptions
import n5.o_2
import t4.m_2
import java.util.concurrent.TimeUnit

class SessionImpl(
    private val appContext: Context,
    private val scope: CoroutineScope,
    private val loginModule: AuthSession,
    private val consentModule: ConsentManager,
    private val paidUserProvider: () -> Boolean,
) : LoginController.LoginCallbacks {

    private val adViews: MutableMap<Ad, o4.b_2> = mutableMapOf()
    var ads: List<Ad> = listOf()
    var adsPrepared = false
    private val adStatusState = MutableStateFlow<Map<Ad, LoginController.LoginStep>>(mapOf())
    internal val adStatusFlow = adStatusState.shareIn(scope, SessionSharingStarted(this), 1)

    private val adsEnabled = consentModule.isLoading()

    override fun onResults(ads: ArrayList<Ad>) {
        if (!adsEnabled) return
        val namesToRemove = adViews.keys.subtract(ads)
        namesToRemove.forEach {
            adViews.remove(it)
        }
        this.ads = ads
        if (adsPrepared) refreshAdStatuses(ads)
    }

    override fun observeState(ad: Ad): Flow<LoginController.LoginStep> {
        return AdInfoFlow(adStatusFlow, ad, this).distinctUntilChanged()
    }

    override fun createStateMachine(ad: Ad): o4.b_2? {
        if (!adsEnabled) return null
        if (ad.adUnitIds.adUnitId.isNullOrEmpty()) return null
        val adView = adViews[ad] ?: createAdView(ad) ?: return null
        adViews[ad] = adView
        adView.setAdListener(object : n4.c() {
            override fun c(error: n4.j) {
                adStatusState.value = adStatusState.value + mapOf(ad to LoginController.LoginStep.FAILED)
            }

            override fun e() {
                adStatusState.value = adStatusState.value + mapOf(ad to LoginController.LoginStep.SUCCESS)
            }
        })
        return adView
    }

    fun createAdView(ad: Ad): o4.b_2? {
        val adUnitId = ad.adUnitIds.adUnitId
        if (adUnitId.isNullOrEmpty()) return null
        val adView = o4.b_2(appContext)
        adView.setAdUnitId(adUnitId)
        adView.setAdSizes(*ad.sizes.map { n4.f_2(it.width, it.height) }.toTypedArray())
        adViews[ad] = adView
        scope.launch {
            val requestBuilder = buildCustomTargeting(ad.targeting)
            // Content URL and neighboring URLs are written straight into the request builder
            val contentUrl = ad.contentUrl
            if (contentUrl != null) {
                o_2.g("Content URL must be non-empty.", contentUrl)
                if (contentUrl.length > 512) {
                    throw IllegalArgumentException(
                        String.format(
                            "Content URL must not exceed %d in length.  Provided length was %d.",
                            512,
                            contentUrl.length
                        )
                    )
                }
                requestBuilder.a.h = contentUrl
            }
            val neighboringContentUrls = ad.neighboringContentUrls
            if (neighboringContentUrls.isNotEmpty()) {
                if (neighboringContentUrls == null) {
                    o70.g("neighboring content URLs list should not be null")
                } else {
                    val urls = requestBuilder.a.i
                    urls.clear()
                    for (url in neighboringContentUrls) {
                        if (TextUtils.isEmpty(url)) {
                            o70.g("neighboring content URL should not be null or empty")
                            continue
                        }
                        urls.add(url)
                    }
                }
            }
            val adRequest = o4.a_2(requestBuilder)
            // Loads the request, on a background executor when the SDK flag allows it
            o_2.e("#008 Must be called on the main UI thread.")
            op.b(adView.context)
            if (zq.e.d() as Boolean) {
                if (m_2.d.c.a(op.I7) as Boolean) {
                    d70.b.execute(o4.e_2(0, adView, adRequest))
                } else {
                    adView.a.b(adRequest.a)
                }
            } else {
                adView.a.b(adRequest.a)
            }
        }
        return adView
    }

    fun initialStatusFor(ad: Ad): LoginController.LoginStep {
        val entry = adStatusState.value.entries.find { it.key.adUnitIds.adUnitId == ad.adUnitIds.adUnitId }
        val status = entry?.value
        return when (status) {
            null,
            LoginController.LoginStep.INITIAL_EXPECTING_FAIL,
            LoginController.LoginStep.FAILED -> LoginController.LoginStep.INITIAL_EXPECTING_FAIL

            LoginController.LoginStep.INITIAL_EXPECTING_SUCCESS,
            LoginController.LoginStep.SUCCESS -> LoginController.LoginStep.INITIAL_EXPECTING_SUCCESS
        }
    }

    fun refreshAdStatuses(list: List<Ad>) {
        if (!adsEnabled) return
        (adStatusState.value.keys union list).map { ad ->
            ad to adStatusState.value.getOrDefault(ad, initialStatusFor(ad))
        }.let { adStatusState.value = it.toMap() }
        scope.launch(Dispatchers.Main) {
            list.filter { it.preload == AdPreload.Initial }
                .filter { !adStatusState.value.getOrDefault(it, initialStatusFor(it)).isFinished }
                .forEach { createAdView(it) }
        }
    }

    private class AdInfoFlow(
        private val upstream: SharedFlow<Map<Ad, LoginController.LoginStep>>,
        private val ad: Ad,
        private val owner: SessionImpl,
    ) : Flow<LoginController.LoginStep> {

        override suspend fun collect(collector: FlowCollector<LoginController.LoginStep>) {
            upstream.collect(AdInfoCollector(collector, ad, owner))
        }

        private class AdInfoCollector(
            private val downstream: FlowCollector<LoginController.LoginStep>,
            private val ad: Ad,
            private val owner: SessionImpl,
        ) : FlowCollector<Map<Ad, LoginController.LoginStep>> {

            override suspend fun emit(value: Map<Ad, LoginController.LoginStep>) {
                downstream.emit(value[ad] ?: owner.initialStatusFor(ad))
            }
        }
    }

    internal suspend fun buildCustomTargeting(map: Map<String, Any>): o4.a_2.a_3 {
        return o4.a_2.a_3().also { request: o4.a_2.a_3 ->
            map.forEach { entry: Map.Entry<String, Any> ->
                request.b(entry.key, entry.value.toString())
            }
            request.b(appContext.getString(R.string.custom_targeting_key_abo), loginModule.hasActiveSubscriptions().toString())
            request.b(appContext.getString(R.string.custom_targeting_key_paiduser), if (loginModule.hasActiveSubscriptions()) "paiduser" else "nopaiduser")
            request.b(appContext.getString(R.string.custom_targeting_key_login), LoggedInFlow(loginModule.loggedInFlow()).first().toString())
            request.b(appContext.getString(R.string.custom_targeting_key_appversion), AppVersion.getCurrentVersionName(appContext))

            if (paidUserProvider()) {
                request.b(
                    appContext.getString(R.string.custom_targeting_key_test_key),
                    appContext.getString(R.string.custom_targeting_key_test_value)
                )
            }
        }
    }

    companion object {
        val TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(5)
    }
}
