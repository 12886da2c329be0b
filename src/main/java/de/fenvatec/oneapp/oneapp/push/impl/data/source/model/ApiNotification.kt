/*
 * Holds one notification read from JSON via Moshi; only the id, taken from the "_id" key, is
 * required, and every other field may be null.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiNotification(
    val customData: CustomData?,
    @Json(name = "_id")
    val id: String,
    val tag: String?,
    val mediaUrl: String?,
    val text: String?,
    val title: String?,
    val url: String?,
    val iconUrl: String?,
)
