/*
 * Reads and writes an ApiPromotionBox as a JSON object of seven string fields through one String
 * adapter, with names fixing each field's slot for both reading and writing.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPromotionBoxJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPromotionBox>() {
  /**
   * Order matters here: index 0 is type and indexes 1 to 6 follow the constructor's parameters,
   * and toJson lists the values in this same order.
   */
  private val names = arrayOf("type", "title", "text", "label", "url", "loggedInLabel", "loggedInUrl")

  private val options: JsonReader.Options = JsonReader.Options.of(*names)

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): ApiPromotionBox {
    val values = arrayOfNulls<String>(names.size)
    reader.beginObject()
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
      } else {
        // An explicit JSON null for any known key throws at once and names that key.
        values[index] = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(names[index], names[index], reader)
      }
    }
    reader.endObject()
    fun value(index: Int) = values[index] ?: throw Util.missingProperty(names[index], names[index], reader)
    // Only type may be absent, and it defaults to "promotionBox". Arguments are checked left to
    // right, so if both label and url are missing, the error names label (index 3).
    return ApiPromotionBox(values[0] ?: "promotionBox", value(1), value(2), value(3), value(4), value(5), value(6))
  }

  override fun toJson(writer: JsonWriter, value: ApiPromotionBox?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    listOf(value.type, value.title, value.text, value.label, value.url, value.loggedInLabel, value.loggedInUrl)
      .forEachIndexed { index, text ->
        writer.name(names[index])
        stringAdapter.toJson(writer, text)
      }
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiPromotionBox)"
}
