/*
 * Holds the ad unit id for each platform, and either one may be null.
 */
package de.fenvatec.oneapp.oneapp.bannerad.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAdUnitIds(
    val android: String?,
    val ios: String?
)
