package app.web

import android.content.Context
import android.webkit.WebView
import activity.ActivityProvider
import app.ui.removeFromParent

class WebViewPool(
    private val applicationContext: Context,
    private val activeActivityProvider: ActivityProvider,
) {
    private val views = mutableMapOf<String, WebView>()

    /**
     * Expects the combined "origin:key" form, not the bare key.
     */
    @Synchronized
    fun contains(key: String) = views.containsKey(key)

    /** Forgets every kept web view: the next request for a key creates a new one (the article's reload). */
    @Synchronized
    fun clearAll() = views.clear()

    @Synchronized
    fun getOrCreateView(
        origin: String,
        key: String,
        create: (Context) -> WebView,
    ): WebView {
        // ArticleKeyMatcher relies on this colon-joined format.
        val cacheKey = "$origin:$key"

        // A reused view is detached from its previous parent so the caller can attach it again.
        return views.getOrPut(cacheKey) {
            // Prefers the active activity as context, falling back to the application context.
            create(
                activeActivityProvider.getActivity()
                    ?: applicationContext
            )
        }.also { view -> view.removeFromParent() }
    }
}
