/*
 * Three nullable maps from string keys to arbitrary values, serialized by Moshi.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTracking(
  val firebase: Map<String, Any>?,
  val ivw: Map<String, Any>?,
  val elronex: Map<String, Any>?
)
