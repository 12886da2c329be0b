/*
 * Converts ApiPopOver to and from a JSON object with the required keys headline and text, both
 * handled by one String adapter from Moshi. Unknown keys are skipped, and the object is built only
 * after the closing brace has been read.
 */
package de.fenvatec.oneapp.news.feed.data.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@StabilityInferred(parameters = 0)
internal class ApiPopOverJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPopOver>() {

  private val options: JsonReader.Options = JsonReader.Options.of("headline", "text")

  private val stringAdapter: JsonAdapter<String> = moshi
      .adapter(String::class.java, emptySet(), "headline")

  override fun fromJson(reader: JsonReader): ApiPopOver? {
    var headline: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null is rejected here with unexpectedNull. An absent key is caught
        // later by missingProperty.
        0 -> {
          headline = stringAdapter.fromJson(reader)
          if (headline == null) {
            throw unexpectedNull("headline", "headline", reader)
          }
        }
        1 -> {
          text = stringAdapter.fromJson(reader)
          if (text == null) {
            throw unexpectedNull("text", "text", reader)
          }
        }
      }
    }
    reader.endObject()
    // For example, {"headline":"A"} fails with missingProperty for text. No default-filling
    // constructor is needed because neither field has a default.
    return ApiPopOver(
        headline = headline ?: throw missingProperty("headline", "headline", reader),
        text = text ?: throw missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiPopOver?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headline")
    stringAdapter.toJson(writer, value.headline)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  /**
   * The capacity of 32 covers the 21-character prefix, the 10-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ApiPopOver").append(')') }
}
