/*
 * Converts ApiPushChannel to and from JSON with Moshi, reading "id", "name" and "description" in
 * one pass over the object and ignoring other keys. "id" and "name" must be present and non-null;
 * "description" may be missing or null. toJson writes the three keys in that order.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiPushChannelJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPushChannel>() {
  /**
   * Indices 0, 1 and 2 from selectName map to id, name and description in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description")

  /**
   * Uses the primitive long type; the result is stored in the nullable local id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ApiPushChannel").append(')') }

  override fun fromJson(reader: JsonReader): ApiPushChannel {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        // A JSON null and an absent description both give null.
        2 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key absent from the JSON throws missingProperty here, after endObject; for
    // example, {"name":"News"} fails on "id".
    return ApiPushChannel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiPushChannel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
