/*
 * Parses and writes the error body by hand with JsonReader primitives, so it needs no Moshi
 * instance. In the JSON the message sits inside {"text": …}. fromJson flattens it to a plain
 * string and toJson nests it again, so a round trip keeps that shape. error and message are
 * required and checked after the object ends, while errorId may be absent or null.
 */
package de.fenvatec.oneapp.core.shared.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ApiErrorBodyJsonAdapter : JsonAdapter<ApiErrorBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error", "message", "errorId")
    private val textOptions: JsonReader.Options = JsonReader.Options.of("text")

    override fun toString(): String = "GeneratedJsonAdapter(ApiErrorBody)"

    override fun fromJson(reader: JsonReader): ApiErrorBody {
        var error: String? = null
        var message: String? = null
        var errorId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = reader.nextString()
                1 -> {
                    // {"text": "..."}
                    reader.beginObject()
                    while (reader.hasNext()) {
                        // Only "text" is read inside message, and any other key is skipped. If
                        // "text" never appears, message stays null and the final check throws
                        // missingProperty for message.
                        if (reader.selectName(textOptions) == 0) {
                            message = reader.nextString()
                        } else {
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                    reader.endObject()
                }
                // Peeking first avoids calling nextString on a JSON null, which would throw. The
                // null token is consumed and errorId is set to null.
                2 -> errorId = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiErrorBody(
            error = error ?: throw Util.missingProperty("error", "error", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            errorId = errorId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiErrorBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error").value(value_.error)
        writer.name("message").beginObject().name("text").value(value_.message).endObject()
        writer.name("errorId").value(value_.errorId)
        writer.endObject()
    }
}
