/*
 * Reads and writes the heading-text JSON object, whose type and text are both required strings.
 * fromJson walks the object's names, matches each against options by index, and builds the object
 * only after endObject. toJson writes both names in a fixed order.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiHeadingTextJsonAdapter(moshi: Moshi) : JsonAdapter<ApiHeadingText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): ApiHeadingText {
    var type: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present with a JSON null throws unexpectedNull right here, while a key
        // that never appears is caught later as missingProperty. A repeated key keeps its last
        // value.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
      }
    }
    reader.endObject()
    return ApiHeadingText(
        type ?: throw Util.missingProperty("type", "type", reader),
        text ?: throw Util.missingProperty("text", "text", reader))
  }

  override fun toJson(writer: JsonWriter, value: ApiHeadingText?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiHeadingText)"
}
