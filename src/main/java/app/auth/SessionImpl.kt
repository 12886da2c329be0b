/*
 * Creates Google Ad Manager banner views for a list of ads, loads each one with a request that
 * carries custom targeting, and tracks each ad's load status in one shared state map. onResults
 * sets the current ad list and, once adsPrepared is true, seeds statuses and preloads ads marked
 * Initial. createStateMachine hands out a view and attaches a listener that writes FAILED or
 * SUCCESS into the map. Observers read one ad's status through observeState, which falls back to
 * initialStatusFor when the map has no entry. onResults, createStateMachine and refreshAdStatuses
 * do nothing when adsEnabled is false.
 */
package app.auth

import android.content.Context
import android.text.TextUtils
import android.util.Log
import ads2.Ad
import ads2.AdPreload
import app.consent2.ConsentManager
import app.model.AppVersion
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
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
import java.util.concurrent.TimeUnit

class SessionImpl(
    private val appContext: Context,
    private val scope: CoroutineScope,
    private val loginModule: AuthSession,
    private val consentModule: ConsentManager,
    private val paidUserProvider: () -> Boolean,
) : LoginController.LoginCallbacks {

    /**
     * Holds one view per ad. createAdView stores into it, and onResults drops views for ads that
     * are no longer in the list.
     */
    internal val adViews: MutableMap<Ad, AdManagerAdView> = mutableMapOf()
    var ads: List<Ad> = listOf()
    var adsPrepared = false
    /**
     * Each update replaces the whole map instead of mutating it, so every change emits a new value
     * to collectors.
     */
    internal val adStatusState = MutableStateFlow<Map<Ad, LoginController.LoginStep>>(mapOf())
    /**
     * A replay of 1 means a new collector from observeState gets the latest map at once.
     */
    internal val adStatusFlow = adStatusState.shareIn(scope, CommandSharingStarted(this), 1)

    /**
     * This is read once at construction, so later changes in consentModule are not picked up.
     */
    private val adsEnabled = consentModule.isLoading

    override fun onResults(ads: ArrayList<Ad>) {
        if (!adsEnabled) return
        // Ads missing from the new list lose their view, but their status entry stays in
        // adStatusState.
        val namesToRemove = adViews.keys.subtract(ads)
        namesToRemove.forEach {
            adViews.remove(it)
        }
        this.ads = ads
        // Statuses are seeded and preloads start only once adsPrepared is true; before that, only
        // the list is stored.
        if (adsPrepared) refreshAdStatuses(ads)
    }

    override fun observeState(ad: Ad): Flow<LoginController.LoginStep> {
        // distinctUntilChanged drops map emissions that leave this ad's status unchanged.
        return AdInfoFlow(adStatusFlow, ad, this).distinctUntilChanged()
    }

    override fun createStateMachine(ad: Ad): AdManagerAdView? {
        if (!adsEnabled) return null
        if (ad.adUnitIds.adUnitId.isNullOrEmpty()) return null
        // An existing view is reused; otherwise createAdView builds it and starts loading. The
        // result is null when there is no unit id.
        val adView = adViews[ad] ?: createAdView(ad) ?: return null
        adViews[ad] = adView
        // setAdListener replaces any listener from an earlier call. Each callback adds one pair to
        // the map, so the entries for other ads are kept.
        adView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                adStatusState.value = adStatusState.value + mapOf(ad to LoginController.LoginStep.FAILED)
            }

            override fun onAdLoaded() {
                adStatusState.value = adStatusState.value + mapOf(ad to LoginController.LoginStep.SUCCESS)
            }
        })
        return adView
    }

    fun createAdView(ad: Ad): AdManagerAdView? {
        val adUnitId = ad.adUnitIds.adUnitId
        if (adUnitId.isNullOrEmpty()) return null
        val adView = AdManagerAdView(appContext)
        adView.setAdUnitId(adUnitId)
        adView.setAdSizes(*ad.sizes.map { AdSize(it.width, it.height) }.toTypedArray())
        adViews[ad] = adView
        // The request is built in a coroutine because buildCustomTargeting suspends, so the view
        // is returned before loading starts.
        scope.launch {
            val requestBuilder = buildCustomTargeting(ad.targeting)
            // Content URL and neighboring URLs are written straight into the request builder
            val contentUrl = ad.contentUrl
            if (contentUrl != null) {
                // An empty URL, or one longer than 512 characters, throws inside the coroutine,
                // and no request is loaded. For example, a 600-character URL gives a message
                // naming 512 and 600.
                require(contentUrl.isNotEmpty()) { "Content URL must be non-empty." }
                if (contentUrl.length > 512) {
                    throw IllegalArgumentException(
                        String.format(
                            "Content URL must not exceed %d in length.  Provided length was %d.",
                            512,
                            contentUrl.length
                        )
                    )
                }
                requestBuilder.setContentUrl(contentUrl)
            }
            val neighboringContentUrls = ad.neighboringContentUrls
            if (neighboringContentUrls.isNotEmpty()) {
                if (neighboringContentUrls == null) {
                    Log.w(TAG, "neighboring content URLs list should not be null")
                } else {
                    val urls = mutableListOf<String>()
                    urls.clear()
                    for (url in neighboringContentUrls) {
                        // Empty entries are skipped, so ["a", "", "b"] becomes ["a", "b"].
                        if (TextUtils.isEmpty(url)) {
                            Log.w(TAG, "neighboring content URL should not be null or empty")
                            continue
                        }
                        urls.add(url)
                    }
                    requestBuilder.setNeighboringContentUrls(urls)
                }
            }
            val adRequest = requestBuilder.build()
            // Loads the request
            adView.loadAd(adRequest)
        }
        return adView
    }

    fun initialStatusFor(ad: Ad): LoginController.LoginStep {
        // This matches by adUnitId, not by Ad equality, so a different Ad object with the same
        // unit id picks up that status.
        val entry = adStatusState.value.entries.find { it.key.adUnitIds.adUnitId == ad.adUnitIds.adUnitId }
        val status = entry?.value
        // For example, an earlier SUCCESS maps to INITIAL_EXPECTING_SUCCESS, while no entry or
        // FAILED maps to INITIAL_EXPECTING_FAIL.
        return when (status) {
            null,
            LoginController.LoginStep.INITIAL_EXPECTING_FAIL,
            LoginController.LoginStep.FAILED -> LoginController.LoginStep.INITIAL_EXPECTING_FAIL

            LoginController.LoginStep.INITIAL_EXPECTING_SUCCESS,
            LoginController.LoginStep.SUCCESS -> LoginController.LoginStep.INITIAL_EXPECTING_SUCCESS
        }
    }

    fun refreshAdStatuses(list: List<Ad>) {
        // The map is rebuilt from the union of the current keys and the list. Known ads keep their
        // status, new ads get initialStatusFor, and no entry is removed.
        if (!adsEnabled) return
        (adStatusState.value.keys union list).map { ad ->
            ad to adStatusState.value.getOrDefault(ad, initialStatusFor(ad))
        }.let { adStatusState.value = it.toMap() }
        // On Main, this preloads only Initial ads that are not finished and have no view yet, so
        // repeated refreshes send no second request.
        scope.launch(Dispatchers.Main) {
            list.filter { it.preload == AdPreload.Initial }
                .filter { !adStatusState.value.getOrDefault(it, initialStatusFor(it)).isFinished }
                .filter { adViews[it] == null } // preloaded once: an ad that has its view already has its request
                .forEach { createAdView(it) }
        }
    }

    /**
     * Projects the shared map onto a single ad and emits that ad's status for each map value.
     */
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
                // A missing key falls back to initialStatusFor, which also matches by unit id.
                downstream.emit(value[ad] ?: owner.initialStatusFor(ad))
            }
        }
    }

    /**
     * This suspends because the login value waits for the first emission of LoggedInFlow.
     */
    internal suspend fun buildCustomTargeting(map: Map<String, Any>): AdManagerAdRequest.Builder {
        // Caller-supplied pairs go in first, with each value turned into a string by toString.
        return AdManagerAdRequest.Builder().also { request: AdManagerAdRequest.Builder ->
            map.forEach { entry: Map.Entry<String, Any> ->
                request.addCustomTargeting(entry.key, entry.value.toString())
            }
            request.addCustomTargeting(appContext.getString(R.string.custom_targeting_key_abo), loginModule.hasActiveSubscriptions().toString())
            // The same subscription check is written again here as the text paiduser or
            // nopaiduser.
            request.addCustomTargeting(appContext.getString(R.string.custom_targeting_key_paiduser), if (loginModule.hasActiveSubscriptions()) "paiduser" else "nopaiduser")
            request.addCustomTargeting(appContext.getString(R.string.custom_targeting_key_login), LoggedInFlow(loginModule.subscriptionStateFlow).first().toString())
            request.addCustomTargeting(appContext.getString(R.string.custom_targeting_key_appversion), AppVersion.getCurrentVersionName(appContext))

            // The test key pair is added only when paidUserProvider returns true at the moment the
            // request is built.
            if (paidUserProvider()) {
                request.addCustomTargeting(
                    appContext.getString(R.string.custom_targeting_key_test_key),
                    appContext.getString(R.string.custom_targeting_key_test_value)
                )
            }
        }
    }

    companion object {
        /**
         * Five minutes, which is 300000 milliseconds.
         */
        val TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(5)
        private const val TAG = "Ads"
    }
}
