/*
 * Root of the dynamic config JSON, whose key sourcepoint maps to sourcePoint. minAppVersion, c1
 * and tracking may be null or absent, and every other property is required.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiDynamicConfig(
    val minAppVersion: ApiMinVersions?,
    val navigation: List<ApiNavigation>,
    @Json(name = "sourcepoint")
    val sourcePoint: ApiSourcePointPlatformWrapper,
    val sso: ApiCredentials,
    val c1: ApiPlatformCredentials?,
    val settings: ApiSettings,
    val stores: ApiStores,
    val tracking: ApiStaticTracking?
)
