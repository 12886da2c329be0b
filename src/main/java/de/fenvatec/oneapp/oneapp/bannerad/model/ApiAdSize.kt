/*
 * Holds one allowed banner size as an integer width and height.
 */
package de.fenvatec.oneapp.oneapp.bannerad.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAdSize(
    val width: Int,
    val height: Int
)
