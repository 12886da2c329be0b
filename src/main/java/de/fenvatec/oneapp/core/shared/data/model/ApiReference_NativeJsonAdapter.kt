/*
 * Converts an ApiReference.Native to and from a JSON object where "type" is a required string and
 * "id" is an optional one. In fromJson, a missing or null "type" throws, but "id" may be absent or
 * null and then stays null. Unknown keys are skipped. toJson writes both keys every time and
 * passes a null id straight to idAdapter.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiReference_NativeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiReference.Native>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    /**
     * A separate adapter for "id" with no null check after it, so whatever it returns, null
     * included, becomes the id.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): ApiReference.Native {
        var type: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                }
                // Unlike "type", a JSON null is accepted here: {"type":"app"} and
                // {"type":"app","id":null} both give id = null.
                1 -> id = idAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiReference.Native(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiReference.Native?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ApiReference.Native")
        append(')')
    }
}
