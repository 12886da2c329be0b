/*
 * Reads and writes ApiAdSize as a JSON object with width and height keys in any order, skipping
 * unknown keys. Both values are required: a JSON null throws at once, and a key that never appears
 * throws after the object is closed.
 */
package de.fenvatec.oneapp.oneapp.bannerad.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiAdSizeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiAdSize>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  /**
   * One adapter serves both width and height.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "width")

  override fun fromJson(reader: JsonReader): ApiAdSize {
    var width: Int? = null
    var height: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> width = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("width", "width", reader)
        1 -> height = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("height", "height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only here, so for example {"width": 300} fails on height after
    // endObject.
    return ApiAdSize(
        width ?: throw Util.missingProperty("width", "width", reader),
        height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiAdSize?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.endObject()

  }

  override fun toString(): String {
    // 31 is the exact length of GeneratedJsonAdapter(ApiAdSize): 21 + 9 + 1.
    return StringBuilder(31).run {
      append("GeneratedJsonAdapter(").append("ApiAdSize").append(')').toString()
    }
  }
}
