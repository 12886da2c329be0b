/*
 * Converts ApiSharing to and from a JSON object with three required string keys, "subject", "body"
 * and "webUrl", all read and written through one String adapter. fromJson records each key's value
 * as it appears, so a repeated key keeps its last value. It fails at once on a JSON null and,
 * after endObject, on any key never seen. toJson writes all three keys in the order subject, body,
 * webUrl.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiSharingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiSharing>() {
    /**
     * The position of a name in this list is the number selectName returns and the branch taken
     * below; an unlisted name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subject", "body", "webUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "subject")

    override fun fromJson(reader: JsonReader): ApiSharing {
        var subject: String? = null
        var body: String? = null
        var webUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
                        "subject", reader)
                }
                1 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
                        reader)
                }
                2 -> {
                    webUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webUrl",
                        "webUrl", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // unknown keys of any shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"subject":"s","body":"b"} reaches here with webUrl still null and throws a
        // missing-property error for "webUrl".
        return ApiSharing(
            subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            webUrl = webUrl ?: throw Util.missingProperty("webUrl", "webUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiSharing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subject")
        stringAdapter.toJson(writer, value_.subject)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("webUrl")
        stringAdapter.toJson(writer, value_.webUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ApiSharing")
        append(')')
    }
}
