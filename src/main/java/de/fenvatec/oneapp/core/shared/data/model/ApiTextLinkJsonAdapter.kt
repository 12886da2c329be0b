/*
 * Converts ApiTextLink to and from a JSON object with "text", "reference" and "tracking". Parsing
 * keeps the last value of each known key and skips unknown ones. "text" and "reference" must be
 * present and non-null, while "tracking" may be null or missing. Nested values go through Moshi's
 * adapters for their types.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiTextLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTextLink>() {
  /**
   * Order matters: selectName returns 0, 1 or 2 by position here, and -1 for unlisted keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "reference", "tracking")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "text")

  private val referenceAdapter: JsonAdapter<ApiReference> =
      moshi.adapter(ApiReference::class.java, emptySet(), "reference")

  private val trackingAdapter: JsonAdapter<ApiTracking?> =
      moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")

  override fun fromJson(reader: JsonReader): ApiTextLink {
    var text: String? = null
    var reference: ApiReference? = null
    var tracking: ApiTracking? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are dropped together with their whole value, nested or not.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          text = stringAdapter.fromJson(reader)
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }
        1 -> {
          reference = referenceAdapter.fromJson(reader)
          if (reference == null) {
            throw Util.unexpectedNull("reference", "reference", reader)
          }
        }
        2 -> {
          // There is no null check, so an explicit null clears any earlier tracking value.
          tracking = trackingAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Explicit null values were already rejected in the loop, so a null here means the key never
    // appeared.
    return ApiTextLink(
        if (text == null) {
          throw Util.missingProperty("text", "text", reader)
        } else
          text
        ,
        if (reference == null) {
          throw Util.missingProperty("reference", "reference", reader)
        } else
          reference
        ,
        tracking)
  }

  override fun toJson(writer: JsonWriter, value: ApiTextLink?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("reference")
    referenceAdapter.toJson(writer, value.reference)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value.tracking)
    writer.endObject()
  }

  /**
   * The capacity of 33 is the length of "GeneratedJsonAdapter(ApiTextLink)".
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ApiTextLink").append(')')
      }
}
