/*
 * Reads and writes ApiAdUnitIds as a JSON object with optional android and ios string keys. Unlike
 * the other ad adapters it has no required fields, so an empty object, explicit nulls or unknown
 * keys still produce a value.
 */
package de.fenvatec.oneapp.oneapp.bannerad.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiAdUnitIdsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiAdUnitIds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android", "ios")

  /**
   * A nullable adapter shared by both keys, so a JSON null is kept as it is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "android")

  override fun fromJson(reader: JsonReader): ApiAdUnitIds {
    var android: String? = null
    var ios: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> android = nullableStringAdapter.fromJson(reader)
        1 -> ios = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never seen stays null, so {} yields ApiAdUnitIds(null, null).
    return ApiAdUnitIds(
        android,
        ios
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiAdUnitIds?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("android")
    nullableStringAdapter.toJson(writer, value.android)
    writer.name("ios")
    nullableStringAdapter.toJson(writer, value.ios)
    writer.endObject()

  }

  override fun toString(): String {
    // 34 is the exact length of GeneratedJsonAdapter(ApiAdUnitIds): 21 + 12 + 1.
    return StringBuilder(34).run {
      append("GeneratedJsonAdapter(").append("ApiAdUnitIds").append(')').toString()
    }
  }
}
