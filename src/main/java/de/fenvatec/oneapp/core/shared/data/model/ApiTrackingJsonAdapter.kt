/*
 * Reads and writes the tracking JSON object, whose three optional keys each hold a free-form
 * object with string keys. One map adapter serves all three keys; the field name passed at its
 * lookup only appears in lookup errors. An absent key and a JSON null both leave the field null,
 * and nothing is required, so {} parses to three nulls.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiTrackingJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTracking>() {
  private val options: JsonReader.Options = JsonReader.Options.of("firebase", "ivw", "elronex")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "firebase")

  override fun toString(): String = "GeneratedJsonAdapter(ApiTracking)"

  override fun fromJson(reader: JsonReader): ApiTracking {
    var firebase: Map<String, Any>? = null
    var ivw: Map<String, Any>? = null
    var elronex: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Values come from Moshi's adapter for Any, so nested objects become maps, arrays become
        // lists and numbers become Doubles. For example, {"ivw": {"n": 1}} gives ivw = {n=1.0}.
        0 -> firebase = nullableMapOfStringAnyAdapter.fromJson(reader)
        1 -> ivw = nullableMapOfStringAnyAdapter.fromJson(reader)
        2 -> elronex = nullableMapOfStringAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiTracking(firebase = firebase, ivw = ivw, elronex = elronex)
  }

  override fun toJson(writer: JsonWriter, value_: ApiTracking?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firebase")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.firebase)
    writer.name("ivw")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.ivw)
    writer.name("elronex")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.elronex)
    writer.endObject()
  }
}
