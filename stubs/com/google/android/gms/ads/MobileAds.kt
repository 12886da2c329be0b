// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), whose public classes no registry here serves:
// only the members the app calls. No ad server is reached: an ad view that loads a valid request shows a plain ad of
// its first size (see AdManagerAdView).
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {

    /** The configuration that every request is made under (test devices). */
    @JvmStatic
    var requestConfiguration: RequestConfiguration = RequestConfiguration(emptyList())

    /** Sets the SDK up; the listener hears when it is ready, on the main thread. */
    @JvmStatic
    fun initialize(context: Context, listener: () -> Unit) {
        Handler(Looper.getMainLooper()).post(listener)
    }
}

/** The devices whose requests get test ads, by the MD5 hash of their android id. */
class RequestConfiguration(val testDeviceIds: List<String?>)

/** An ad's size in density-independent pixels. */
data class AdSize(val width: Int, val height: Int)

/** Why an ad didn't load. */
class LoadAdError(val code: Int, val message: String)

/** Hears what becomes of an ad view's load. */
abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
