// Stand-in for the Taboola Android SDK (com.taboola.android), which no registry here serves: only the members the
// app calls. Its recommendation service is not rebuilt: a classic unit is an empty view that holds what it was built
// with (page, placement, mode, extra properties) and fetches nothing. As the SDK, it gives no classic page before
// Taboola.init has been called with the publisher's info.
package com.taboola.android

object Taboola {
    /** The publisher's info given to [init]; null while Taboola is not initialised. */
    @Volatile
    var publisherInfo: TBLPublisherInfo? = null
        private set

    @JvmStatic
    fun init(publisherInfo: TBLPublisherInfo) {
        this.publisherInfo = publisherInfo
    }

    /** A classic page for an article's url and page type; null while Taboola is not initialised. */
    @JvmStatic
    fun getClassicPage(pageUrl: String, pageType: String): TBLClassicPage? =
        if (publisherInfo == null) null else TBLClassicPage(pageUrl, pageType)
}
