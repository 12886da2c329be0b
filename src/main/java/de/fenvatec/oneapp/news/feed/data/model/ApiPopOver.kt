/*
 * Moshi-mapped JSON object with two required, non-null string fields: headline and text.
 */
package de.fenvatec.oneapp.news.feed.data.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
public data class ApiPopOver(
  val headline: String,
  val text: String,
)
