/*
 * Holds an optional reference and an optional tracking object; the JsonClass annotation makes
 * Moshi serialize it through CustomDataJsonAdapter.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

@JsonClass(generateAdapter = true)
data class CustomData(
  @Json(name = "reference") val reference: ApiReference?,
  @Json(name = "tracking") val tracking: ApiTracking?
) {

}
