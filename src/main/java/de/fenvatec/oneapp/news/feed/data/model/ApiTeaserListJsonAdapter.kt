/*
 * Reads and writes ApiTeaserList as a JSON object whose single key, content, holds an array
 * handled by a List<ApiTeaser> adapter from Moshi. Other keys are skipped, and the list is
 * required and non-null.
 */
package de.fenvatec.oneapp.news.feed.data.model

import androidx.compose.runtime.internal.StabilityInferred

import de.fenvatec.oneapp.news.teaser.data.model.ApiTeaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@StabilityInferred(parameters = 0)
internal class ApiTeaserListJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTeaserList>() {

  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val listOfApiTeaserAdapter: JsonAdapter<List<ApiTeaser>> = moshi
      .adapter(Types.newParameterizedType(List::class.java, ApiTeaser::class.java), emptySet(),
      "content")

  override fun fromJson(reader: JsonReader): ApiTeaserList? {
    var content: List<ApiTeaser>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // If content is present but null, unexpectedNull is thrown at once, naming the key.
          content = listOfApiTeaserAdapter.fromJson(reader)
          if (content == null) {
            throw unexpectedNull("content", "content", reader)
          }
        }
      }
    }
    reader.endObject()
    // If content never appeared, as in an empty object {}, missingProperty is thrown instead of
    // building the list.
    return ApiTeaserList(
        content = content ?: throw missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiTeaserList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    listOfApiTeaserAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  /**
   * The capacity of 35 is the 21-character prefix, the 13-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ApiTeaserList").append(')') }
}
