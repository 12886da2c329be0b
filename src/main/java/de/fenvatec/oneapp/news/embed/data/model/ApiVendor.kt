/*
 * JSON model of an embed vendor in which only name is required.
 */
package de.fenvatec.oneapp.news.embed.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiVendor(
    val id: String?,
    val name: String,
    val purposes: List<String>?
)
