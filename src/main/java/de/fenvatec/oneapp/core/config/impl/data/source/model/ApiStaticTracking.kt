/*
 * Holds three required ApiTracking settings: consent layer, bookmarks and read articles.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

@JsonClass(generateAdapter = true)
internal data class ApiStaticTracking(
    val consentLayer: ApiTracking,
    val bookmarks: ApiTracking,
    val readArticles: ApiTracking,
)
