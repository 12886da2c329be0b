/*
 * Reads and writes the authors block: authors is required, while type is optional on input. The
 * ApiAuthor adapter supplied by the given Moshi parses each author element. toJson always writes
 * both keys, so the output includes type even when the input left it out.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.oneapp.author.impl.data.source.model.ApiAuthor

internal class ApiAuthorsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAuthors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "authors")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val listOfAuthorAdapter: JsonAdapter<List<ApiAuthor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiAuthor::class.java), emptySet(), "authors")

  override fun fromJson(reader: JsonReader): ApiAuthors {
    var type: String? = null
    var authors: List<ApiAuthor>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> authors = listOfAuthorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authors", "authors", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val list = authors ?: throw Util.missingProperty("authors", "authors", reader)
    // An absent type falls back to the constructor default, so {"authors": []} yields
    // ApiAuthors("authors", []). An explicit null type has already thrown unexpectedNull by this
    // point.
    return if (type != null) ApiAuthors(type, list) else ApiAuthors(authors = list)
  }

  override fun toJson(writer: JsonWriter, value: ApiAuthors?) {
    // Null values are rejected; callers that need to write null must wrap this adapter with
    // nullSafe.
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("authors")
    listOfAuthorAdapter.toJson(writer, value.authors)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiAuthors)"
}
