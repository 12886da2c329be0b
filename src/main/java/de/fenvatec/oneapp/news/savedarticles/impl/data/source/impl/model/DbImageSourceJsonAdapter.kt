/*
 * Reads and writes DbImageSource as a JSON object with href, width and height, and all three are
 * required. Unlike the DbImage adapter, a missing key or a null for any of them ends reading with
 * an exception instead of leaving a gap.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DbImageSource].
 */
class DbImageSourceJsonAdapter(moshi: Moshi) : JsonAdapter<DbImageSource>() {
    private val options: JsonReader.Options = JsonReader.Options.of("href", "width", "height")

    private val hrefAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "href")

    /**
     * A single int adapter is shared by width and height.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "width")

    override fun fromJson(reader: JsonReader): DbImageSource {
        var href: String? = null
        var width: Int? = null
        var height: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is href, 1 is width and 2 is height, following the order given to options,
            // and -1 means the key is none of them.
            when (reader.selectName(options)) {
                0 -> href = hrefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
                    reader)
                1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
                    reader)
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                    "height", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absence can only be checked once the whole object is read. For example,
        // {"href":"a","width":10} reaches this point with height still null and throws a
        // missing-property error for height.
        reader.endObject()
        return DbImageSource(
            href = href ?: throw Util.missingProperty("href", "href", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DbImageSource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        hrefAdapter.toJson(writer, value_.href)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of the label: 21 characters of prefix, 13 for DbImageSource
     * and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(").append("DbImageSource").append(')')
    }
}
