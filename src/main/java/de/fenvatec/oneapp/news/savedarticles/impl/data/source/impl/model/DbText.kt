/*
 * Text held as an ordered list of DbTextInline pieces.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DbText(
    val content: List<DbTextInline>,
)
