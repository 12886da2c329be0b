/*
 * Reads and writes DbReference.MailTo as a JSON object holding only href. The reference label is
 * not written, since the class fixes it.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DbReference.MailTo].
 */
class DbReference_MailToJsonAdapter(moshi: Moshi) : JsonAdapter<DbReference.MailTo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("href")

    private val hrefAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "href")

    /**
     * href is required. A null value for it throws at once, and an object without href, such as
     * {}, passes through the loop and then throws a missing-property error at construction.
     */
    override fun fromJson(reader: JsonReader): DbReference.MailTo {
        var href: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is href, the only name in options, and every other key gets -1 and is skipped
            // together with its value.
            when (reader.selectName(options)) {
                0 -> href = hrefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DbReference.MailTo(
            href = href ?: throw Util.missingProperty("href", "href", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DbReference.MailTo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        hrefAdapter.toJson(writer, value_.href)
        writer.endObject()
    }

    /**
     * 40 is the label length: 21 for the prefix, 18 for DbReference.MailTo and one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(capacity = 40) {
        append("GeneratedJsonAdapter(").append("DbReference.MailTo").append(')')
    }
}
