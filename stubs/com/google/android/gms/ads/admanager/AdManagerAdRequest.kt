// Stand-in for the Google Mobile Ads SDK's Ad Manager request (see com.google.android.gms.ads.MobileAds): only the
// members the app calls.
package com.google.android.gms.ads.admanager

/** An ad request: its custom targeting and the content urls of the page it is shown on. */
class AdManagerAdRequest(builder: Builder) {
    val customTargeting: Map<String, String> = builder.customTargeting.toMap()
    val contentUrl: String? = builder.contentUrl
    val neighboringContentUrls: List<String> = builder.neighboringContentUrls.toList()

    class Builder {
        internal val customTargeting = mutableMapOf<String, String>()
        internal var contentUrl: String? = null
        internal val neighboringContentUrls = mutableListOf<String>()

        fun addCustomTargeting(key: String, value: String) = apply { customTargeting[key] = value }

        fun setContentUrl(url: String) = apply { contentUrl = url }

        fun setNeighboringContentUrls(urls: List<String>) = apply {
            neighboringContentUrls.clear()
            neighboringContentUrls.addAll(urls)
        }

        fun build() = AdManagerAdRequest(this)
    }
}
