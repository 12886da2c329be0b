/*
 * A push channel with a numeric id and a name, both required, plus an optional description.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiPushChannel(
    val id: Long,
    val name: String,
    val description: String?,
)
