/*
 * Reads and writes DbImage as a JSON object with the keys caption and source, passing each value
 * to the adapter Moshi supplies for its type when this adapter is built. Each call opens and
 * closes the object itself, so the reader or writer must be positioned at a value.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [DbImage].
 */
class DbImageJsonAdapter(moshi: Moshi) : JsonAdapter<DbImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("caption", "source")

    private val captionAdapter: JsonAdapter<DbText?> = moshi.adapter(DbText::class.java, emptySet(),
        "caption")

    private val sourceAdapter: JsonAdapter<DbImageSource?> = moshi.adapter(DbImageSource::class.java,
        emptySet(), "source")

    /**
     * Both fields are optional: a missing key leaves its field null, a repeated key keeps the last
     * value read, and any other key is skipped together with its value.
     */
    override fun fromJson(reader: JsonReader): DbImage {
        var caption: DbText? = null
        var source: DbImageSource? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for caption and 1 for source, in the order of options, and -1 for
            // any other name.
            when (reader.selectName(options)) {
                0 -> caption = captionAdapter.fromJson(reader)
                1 -> source = sourceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DbImage(
            caption = caption,
            source = source,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DbImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        captionAdapter.toJson(writer, value_.caption)
        writer.name("source")
        sourceAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 29) {
        append("GeneratedJsonAdapter(").append("DbImage").append(')')
    }
}
