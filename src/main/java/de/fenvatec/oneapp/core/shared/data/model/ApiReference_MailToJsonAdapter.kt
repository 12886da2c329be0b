/*
 * Converts an ApiReference.MailTo to and from a JSON object with two required string keys, "type"
 * and "href". fromJson reads the object once and matches each key against options by index. A
 * repeated key keeps its last value, and the object is built only after endObject. toJson always
 * writes both keys in the same order.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiReference_MailToJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiReference.MailTo>() {
    /**
     * Indices 0 and 1 here are the branch numbers in fromJson's when, so reordering these names
     * means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "href")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    override fun fromJson(reader: JsonReader): ApiReference.MailTo {
        var type: String? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a known key fails at once, while an absent key fails only
                    // after the whole object has been read.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                }
                1 -> {
                    href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
                        reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiReference.MailTo(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            href = href ?: throw Util.missingProperty("href", "href", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiReference.MailTo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the returned text: 20 + 1 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ApiReference.MailTo")
        append(')')
    }
}
