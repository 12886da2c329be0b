/*
 * Carries a notification id plus optional reference and tracking data, read and written through
 * PushExtrasJsonAdapter.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

@JsonClass(generateAdapter = true)
data class PushExtras(
  val notificationId: String,
  val reference: ApiReference?,
  val tracking: ApiTracking?
) {

}
