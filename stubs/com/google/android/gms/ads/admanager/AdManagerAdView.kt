// Stand-in for the Google Mobile Ads SDK's Ad Manager banner view (see com.google.android.gms.ads.MobileAds): only the
// members the app calls. No ad server is reached: a request for an ad unit with at least one size loads a plain ad
// (an empty view of the first size); a request without ad unit or size fails as an invalid request. Only a test's own call
// (answerNoFill) makes the next loads end as ads that didn't fill; reset() fills again. It keeps the requests it loaded
// (requests), as the ad server's log would. With no ad server
// in between, a load ends before the app sets the listener of a view it preloaded: that listener hears the outcome.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

class AdManagerAdView(context: Context) : FrameLayout(context) {
    private var adUnitId: String? = null
    private var adListener: AdListener? = null
    private var adSizes: List<AdSize> = emptyList()
    private var outcome: ((AdListener) -> Unit)? = null

    fun setAdUnitId(id: String) {
        adUnitId = id
    }

    fun setAdListener(listener: AdListener) {
        adListener = listener
        outcome?.let { Handler(Looper.getMainLooper()).post { it(listener) } }
    }

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes.toList()
    }

    fun loadAd(request: AdManagerAdRequest) {
        requests.add(request)
        Handler(Looper.getMainLooper()).post {
            val size = adSizes.firstOrNull()
            if (adUnitId.isNullOrEmpty() || size == null || !fills) {
                val error = if (fills) LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid request: ad unit or size missing")
                    else LoadAdError(ERROR_CODE_NO_FILL, "No fill")
                outcome = { it.onAdFailedToLoad(error) }
                adListener?.onAdFailedToLoad(error)
                return@post
            }
            val density = resources.displayMetrics.density
            removeAllViews()
            addView(View(context).apply { contentDescription = adUnitId }, LayoutParams((size.width * density).toInt(), (size.height * density).toInt()))
            outcome = { it.onAdLoaded() }
            adListener?.onAdLoaded()
        }
    }

    companion object {
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NO_FILL = 3

        /** The requests loaded, oldest first. */
        val requests: MutableList<AdManagerAdRequest> = java.util.Collections.synchronizedList(mutableListOf())
        private var fills = true

        /** The next loads end as ads that didn't fill. */
        fun answerNoFill() {
            fills = false
        }

        /** Valid requests fill again; the kept requests are forgotten. */
        fun reset() {
            fills = true
            requests.clear()
        }
    }
}
