/*
 * Reads and writes DbReference.Unknown as a JSON object with no fields, since the class holds no
 * data.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [DbReference.Unknown].
 */
class DbReference_UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<DbReference.Unknown>() {
    /**
     * Because options holds no names, selectName returns -1 for every key. The loop therefore
     * skips each member, and any object, including {}, becomes a new Unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): DbReference.Unknown {

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DbReference.Unknown()
    }

    override fun toJson(writer: JsonWriter, value_: DbReference.Unknown?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    /**
     * 41 is 21 prefix characters, 19 for DbReference.Unknown and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 41) {
        append("GeneratedJsonAdapter(").append("DbReference.Unknown").append(')')
    }
}
