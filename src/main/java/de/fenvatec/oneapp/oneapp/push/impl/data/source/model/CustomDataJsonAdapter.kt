/*
 * Reads and writes CustomData as a JSON object with two optional keys, and passes each value to
 * the Moshi adapter for its type. Reading accepts missing keys, JSON nulls and unknown names, and
 * leaves absent fields null.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

class CustomDataJsonAdapter(moshi: Moshi) : JsonAdapter<CustomData>() {
  /**
   * Index 0 maps to reference and 1 to tracking in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reference", "tracking")

  private val nullableApiReferenceAdapter: JsonAdapter<ApiReference?> =
      moshi.adapter(ApiReference::class.java, emptySet(), "reference")

  private val nullableApiTrackingAdapter: JsonAdapter<ApiTracking?> =
      moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")


  override fun toString(): String = "GeneratedJsonAdapter(CustomData)"

  override fun fromJson(reader: JsonReader): CustomData {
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
          // There is no null check, so a missing key and an explicit null both give a null field.
          reference = nullableApiReferenceAdapter.fromJson(reader)
        }
        1 -> { tracking = nullableApiTrackingAdapter.fromJson(reader) }
      }
    }
    reader.endObject()
    return CustomData(
        reference = reference,
        tracking = tracking
    )
  }

  override fun toJson(writer: JsonWriter, customData: CustomData?) {
    // A null CustomData cannot be written here; callers that need JSON null wrap this adapter with
    // nullSafe.
    if (customData == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always written. A null value comes out as JSON null, or the pair is dropped
    // when the writer does not serialize nulls.
    writer.name("reference")
    nullableApiReferenceAdapter.toJson(writer, customData.reference)
    writer.name("tracking")
    nullableApiTrackingAdapter.toJson(writer, customData.tracking)
    writer.endObject()
  }
}
