/*
 * Wraps the single required android string of the minAppVersion object.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiMinVersions(
    val android: String
)
