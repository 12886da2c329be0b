/*
 * Converts an ApiReference.Web to and from a JSON object whose three keys, "type", "href" and
 * "isTrusted", are all required. fromJson fills one local per key as names arrive in any order. It
 * rejects a JSON null at once and a missing key after endObject, and it skips extra keys. toJson
 * writes the keys in the fixed order of options.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiReference_WebJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiReference.Web>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "href", "isTrusted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    /**
     * isTrusted must be a JSON boolean with no default, so {"type":"web","href":"x"} fails with a
     * missing-property error for "isTrusted".
     */
    private val isTrustedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isTrusted")

    override fun fromJson(reader: JsonReader): ApiReference.Web {
        var type: String? = null
        var href: String? = null
        var isTrusted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                }
                1 -> {
                    href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
                        reader)
                }
                2 -> {
                    isTrusted = isTrustedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTrusted",
                        "isTrusted", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Reading the closing brace before the checks means every key, including unknown ones
        // after the last known key, is consumed before a missing-property error is thrown.
        reader.endObject()
        return ApiReference.Web(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            href = href ?: throw Util.missingProperty("href", "href", reader),
            isTrusted = isTrusted ?: throw Util.missingProperty("isTrusted", "isTrusted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiReference.Web?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("isTrusted")
        isTrustedAdapter.toJson(writer, value_.isTrusted)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of the returned text: 20 + 1 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ApiReference.Web")
        append(')')
    }
}
