/*
 * Holds one image source's href with its width and height, all required.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiImageSource(
    val href: String,
    val width: Int,
    val height: Int
)
