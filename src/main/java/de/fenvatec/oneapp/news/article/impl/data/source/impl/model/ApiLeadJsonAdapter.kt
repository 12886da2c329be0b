/*
 * Reads and writes an ApiLead as a JSON object with "type" and "paragraphs" keys, using a String
 * adapter and an ApiText list adapter taken from the given Moshi. fromJson gathers both fields in
 * one pass and builds the object after endObject. toJson always writes both fields in a fixed
 * order.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiText

class ApiLeadJsonAdapter(moshi: Moshi) : JsonAdapter<ApiLead>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "paragraphs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val listOfTextAdapter: JsonAdapter<List<ApiText>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiText::class.java), emptySet(), "paragraphs")

  override fun fromJson(reader: JsonReader): ApiLead {
    var type: String? = null
    var paragraphs: List<ApiText>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 by position in options, and -1 for any other key, which is then
      // skipped along with its value; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> paragraphs = listOfTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paragraphs", "paragraphs", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val list = paragraphs ?: throw Util.missingProperty("paragraphs", "paragraphs", reader)
    // A missing type falls back to the constructor default "lead", so {"paragraphs":[]} yields
    // ApiLead("lead", []); an explicit "type": null has already thrown above.
    return if (type != null) ApiLead(type, list) else ApiLead(paragraphs = list)
  }

  override fun toJson(writer: JsonWriter, value: ApiLead?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("paragraphs")
    listOfTextAdapter.toJson(writer, value.paragraphs)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiLead)"
}
