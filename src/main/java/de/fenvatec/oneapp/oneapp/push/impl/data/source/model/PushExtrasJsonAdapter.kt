/*
 * Reads and writes PushExtras as a JSON object in which notificationId is required and reference
 * and tracking are optional. Reading stores each known key in a local and skips the rest. The
 * required id is checked only after the object ends.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

class PushExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<PushExtras>() {
  /**
   * The order here fixes the indices 0 to 2 matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notificationId", "reference",
      "tracking")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "notificationId")

  private val nullableApiReferenceAdapter: JsonAdapter<ApiReference?> =
      moshi.adapter(ApiReference::class.java, emptySet(), "reference")

  private val nullableApiTrackingAdapter: JsonAdapter<ApiTracking?> =
      moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")


  override fun toString(): String = "GeneratedJsonAdapter(PushExtras)"

  override fun fromJson(reader: JsonReader): PushExtras {
    var notificationId: String? = null
    var reference: ApiReference? = null
    var tracking: ApiTracking? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A notificationId given as JSON null throws unexpectedNull; an absent one throws
          // missingProperty when the object is built below.
          notificationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationId",
              "notificationId", reader)
        }
        // Optional fields take whatever the adapter returns, so null and absence both leave them
        // null; a repeated key keeps the last value.
        1 -> { reference = nullableApiReferenceAdapter.fromJson(reader) }
        2 -> { tracking = nullableApiTrackingAdapter.fromJson(reader) }
      }
    }
    reader.endObject()
    return PushExtras(
        notificationId = notificationId ?: throw Util.missingProperty("notificationId", "notificationId",
            reader),
        reference = reference,
        tracking = tracking
    )
  }

  override fun toJson(writer: JsonWriter, pushExtras: PushExtras?) {
    // Null input is rejected rather than written; wrapping with nullSafe is the way to emit JSON
    // null.
    if (pushExtras == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationId")
    stringAdapter.toJson(writer, pushExtras.notificationId)
    writer.name("reference")
    nullableApiReferenceAdapter.toJson(writer, pushExtras.reference)
    writer.name("tracking")
    nullableApiTrackingAdapter.toJson(writer, pushExtras.tracking)
    writer.endObject()
  }
}
