/*
 * Holds a Taboola block read from JSON by a Moshi-generated adapter and turns it into the article
 * Taboola content.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.article.Taboola as Taboola2
import app.model.Content
import fallback.FallbackProvider
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiTaboola(
    val type: String = "taboola",
    val mode: String,
    val pageType: String,
    val pageURL: String,
    val placementName: String,
    val targetType: String,
    val targetTypeSubscriber: String?,
    val placementNameSubscriber: String?,
    val modeSubscriber: String?,
) : FallbackProvider {

    /**
     * Each subscriber field falls back to its base field when it is null, so the content never
     * gets a null subscriber value; for example, a null modeSubscriber with mode "feed" gives
     * modeSubscriber "feed".
     */
    override fun resolve(): Content =
        Taboola2(
            mode = mode,
            pageType = pageType,
            pageURL = pageURL,
            placementName = placementName,
            targetType = targetType,
            targetTypeSubscriber = targetTypeSubscriber ?: targetType,
            placementNameSubscriber = placementNameSubscriber ?: placementName,
            modeSubscriber = modeSubscriber ?: mode,
        )
}
