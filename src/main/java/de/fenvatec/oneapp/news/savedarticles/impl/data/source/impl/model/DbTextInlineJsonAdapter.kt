/*
 * Reads and writes a DbTextInline as a JSON object with one required string key, text. The string
 * adapter is looked up once from the given Moshi. fromJson loops over the object's keys and builds
 * the value only after endObject. toJson writes the single key back.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DbTextInlineJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DbTextInline>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")
    private val textAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(DbTextInline)") }

    override fun fromJson(reader: JsonReader): DbTextInline {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is text, the only entry in options. A JSON null here throws, other keys
                // are skipped, and a repeated text key keeps its last value.
                0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DbTextInline(
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DbTextInline?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
