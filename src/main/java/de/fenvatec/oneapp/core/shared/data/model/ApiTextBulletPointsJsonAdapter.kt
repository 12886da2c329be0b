/*
 * Converts the bullet-point JSON object to and from ApiTextBulletPoints, and both keys are
 * required. The content list is declared with nullable ApiText elements. A null entry inside the
 * array is therefore passed to the element adapter instead of being rejected, but a null for the
 * whole array throws unexpectedNull.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiTextBulletPointsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTextBulletPoints>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "content")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val contentAdapter: JsonAdapter<List<ApiText?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiText::class.java),
      emptySet(), "content")

  override fun fromJson(reader: JsonReader): ApiTextBulletPoints {
    var type: String? = null
    var content: List<ApiText?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
      }
    }
    reader.endObject()
    // The required checks run only after endObject, so a missing key is reported once the whole
    // object has been read, not at its position.
    return ApiTextBulletPoints(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader))
  }

  override fun toJson(writer: JsonWriter, value: ApiTextBulletPoints?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  /**
   * The builder is sized for the exact result: "GeneratedJsonAdapter(" is 21 characters,
   * "ApiTextBulletPoints" is 19 and ")" is 1, which makes 41.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiTextBulletPoints").append(')')
      }
}
