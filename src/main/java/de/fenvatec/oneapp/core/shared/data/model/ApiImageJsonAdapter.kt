package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiImageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiImage>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "sources", "caption", "copyrightNotice")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val sourcesAdapter: JsonAdapter<List<ApiImageSource>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiImageSource::class.java),
      emptySet(), "sources")

  private val captionAdapter: JsonAdapter<ApiText?> =
      moshi.adapter(ApiText::class.java, emptySet(), "caption")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "copyrightNotice")

  override fun fromJson(reader: JsonReader): ApiImage {
    var type: String? = null
    var sources: List<ApiImageSource>? = null
    var caption: ApiText? = null
    var copyrightNotice: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> sources = sourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sources", "sources", reader)
        2 -> caption = captionAdapter.fromJson(reader)
        3 -> copyrightNotice = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ApiImage(
        type ?: throw Util.missingProperty("type", "type", reader),
        sources ?: throw Util.missingProperty("sources", "sources", reader),
        caption,
        copyrightNotice)
  }

  override fun toJson(writer: JsonWriter, value: ApiImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("sources")
    sourcesAdapter.toJson(writer, value.sources)
    // A null caption or notice is still passed to its delegate. Whether the name then appears with
    // a JSON null depends on the writer's serializeNulls setting.
    writer.name("caption")
    captionAdapter.toJson(writer, value.caption)
    writer.name("copyrightNotice")
    nullableStringAdapter.toJson(writer, value.copyrightNotice)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiImage)"
}
