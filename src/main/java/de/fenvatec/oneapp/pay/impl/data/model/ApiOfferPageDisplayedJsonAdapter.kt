/*
 * Reads and writes ApiOfferPageDisplayed as a JSON object with a single trackingInfo key, and
 * hands the map itself to a Moshi adapter for Map<String, Any>. On reading, trackingInfo stays
 * null when the key is absent or holds null. On writing, the key is always emitted, even when the
 * map is null.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiOfferPageDisplayedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiOfferPageDisplayed>() {
  private val options: JsonReader.Options = JsonReader.Options.of("trackingInfo")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Object::class.java), emptySet(),
      "trackingInfo")

  override fun fromJson(reader: JsonReader): ApiOfferPageDisplayed? {
    var trackingInfo: Map<String, Any>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name.
      when (reader.selectName(options)) {
        // If trackingInfo appears twice, the later value replaces the earlier one.
        0 -> trackingInfo = nullableMapOfStringAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiOfferPageDisplayed(
        trackingInfo = trackingInfo
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiOfferPageDisplayed?) {
    if (value_ == null) {
      // A null value is rejected here, so callers that need nulls must use the adapter's
      // nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trackingInfo")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.trackingInfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiOfferPageDisplayed").append(')')
    }
}
