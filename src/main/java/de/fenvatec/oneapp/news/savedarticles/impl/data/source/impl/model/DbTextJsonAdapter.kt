/*
 * Reads and writes a DbText as a JSON object whose content key holds an array of DbTextInline
 * objects. Moshi supplies the list adapter for List<DbTextInline>, and that adapter handles each
 * element through the adapter Moshi finds for DbTextInline, so nested text follows the same rules
 * as a single piece.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DbTextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DbText>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure.
     */
    private val contentAdapter: JsonAdapter<List<DbTextInline>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DbTextInline::class.java),
            emptySet(), "content")

    override fun toString(): String =
        buildString(28) { append("GeneratedJsonAdapter(DbText)") }

    override fun fromJson(reader: JsonReader): DbText {
        var content: List<DbTextInline>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing content key throws here. An empty array is accepted and gives an empty list.
        return DbText(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DbText?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
