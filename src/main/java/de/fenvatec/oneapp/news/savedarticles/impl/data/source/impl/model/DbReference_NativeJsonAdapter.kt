/*
 * Reads and writes DbReference.Native as a JSON object with type and id. type is required, while
 * id may be null or absent, matching the nullable id of the class. reference is not written
 * because it is derived from type.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DbReference.Native].
 */
class DbReference_NativeJsonAdapter(moshi: Moshi) : JsonAdapter<DbReference.Native>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): DbReference.Native {
        var type: String? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is type, 1 is id and -1 is any other key, and a repeated key overwrites the value
            // read earlier.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                1 -> id = idAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"42"} throws for the missing type, while {"type":"article"} yields
        // Native(type = "article", id = null).
        return DbReference.Native(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DbReference.Native?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    /**
     * 40 is 21 prefix characters plus 18 for DbReference.Native plus one for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(capacity = 40) {
        append("GeneratedJsonAdapter(").append("DbReference.Native").append(')')
    }
}
