/*
 * Converts ApiNotification to and from JSON with Moshi. fromJson walks the object's keys once,
 * keeping each recognised value in a local and skipping unknown ones, then builds the object after
 * endObject. toJson writes all eight keys in a fixed order. Reading needs a non-null "_id"; every
 * other key may be absent or null.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiNotificationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiNotification>() {
  /**
   * Order matters: selectName returns the key's index in this list, and the when branches in
   * fromJson use the same indices, so "tag" is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customData", "_id", "tag",
      "mediaUrl", "text", "title", "url", "iconUrl")

  private val nullableCustomDataAdapter: JsonAdapter<CustomData?> =
      moshi.adapter(CustomData::class.java, emptySet(), "customData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * One adapter serves tag, mediaUrl, text, title, url and iconUrl.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "tag")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ApiNotification").append(')') }

  override fun fromJson(reader: JsonReader): ApiNotification {
    var customData: CustomData? = null
    var id: String? = null
    var tag: String? = null
    var mediaUrl: String? = null
    var text: String? = null
    var title: String? = null
    var url: String? = null
    var iconUrl: String? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customData = nullableCustomDataAdapter.fromJson(reader)
        // An "_id" that is present with a JSON null fails here at once, while a missing "_id"
        // fails only after the whole object has been read.
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        2 -> tag = nullableStringAdapter.fromJson(reader)
        3 -> mediaUrl = nullableStringAdapter.fromJson(reader)
        4 -> text = nullableStringAdapter.fromJson(reader)
        5 -> title = nullableStringAdapter.fromJson(reader)
        6 -> url = nullableStringAdapter.fromJson(reader)
        7 -> iconUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value are skipped, so the reader lands on the next key however
          // deeply the value is nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiNotification(
        customData = customData,
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        tag = tag,
        mediaUrl = mediaUrl,
        text = text,
        title = title,
        url = url,
        iconUrl = iconUrl,
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiNotification?) {
    if (value == null) {
      // Null input is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customData")
    nullableCustomDataAdapter.toJson(writer, value.customData)
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value.tag)
    writer.name("mediaUrl")
    nullableStringAdapter.toJson(writer, value.mediaUrl)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value.iconUrl)
    writer.endObject()
  }
}
