/*
 * Holds a share subject, body and web URL, all required non-null strings.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSharing(
    val subject: String,
    val body: String,
    val webUrl: String
)
