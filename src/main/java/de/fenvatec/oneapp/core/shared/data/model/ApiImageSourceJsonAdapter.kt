/*
 * Reads and writes ApiImageSource JSON with Moshi. fromJson collects href, width and height by
 * their index in options, using one String adapter and one Int adapter, and toJson writes them
 * back in the same order. No field has a default, so every field must be present and non-null, and
 * no mask or reflective constructor is needed.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiImageSourceJsonAdapter(moshi: Moshi) : JsonAdapter<ApiImageSource>() {
    val options: JsonReader.Options = JsonReader.Options.of("href", "width", "height")

    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "href")

    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "width")

    override fun fromJson(reader: JsonReader): ApiImageSource {
        reader.beginObject()
        var href: String? = null
        var width: Int? = null
        var height: Int? = null
        // Unknown keys are skipped, and a key given twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null throws here via unexpectedNull, while an absent key throws
                    // missingProperty after endObject.
                    href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "href",
                        "href",
                        reader
                    )
                }

                1 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "width",
                        "width",
                        reader
                    )
                }

                2 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "height",
                        "height",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // The checks run href, then width, then height, so when several keys are missing only href
        // is reported.
        val localHref: String = href ?: throw Util.missingProperty("href", "href", reader)
        val localWidth = width ?: throw Util.missingProperty("width", "width", reader)
        val localHeight = height ?: throw Util.missingProperty("height", "height", reader)
        return ApiImageSource(
            href = localHref,
            width = localWidth,
            height = localHeight
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiImageSource?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value.href)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.endObject()
    }

    /**
     * 36 = 21 for the prefix + 14 for ApiImageSource + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ApiImageSource").append(')')
    }
}
