/*
 * Decodes a JSON value into whichever registered subtype its "type" field names, and encodes
 * values by their runtime class. Reading first scans a peeked copy of the stream for that field.
 * It then either passes the untouched reader to the subtype's adapter, or drains the object and
 * returns the fallback's result.
 */
package app.json2

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PolymorphicJsonAdapter(
    private val moshi: Moshi,
    private val subtypes: Map<String, Types<*, *>>,
    private val fallback: ((name: String) -> Any)?
) : JsonAdapter<Any>() {
    private val typeKeyOptions = JsonReader.Options.of("type")

    override fun fromJson(reader: JsonReader): Any? {
        // peekJson reads ahead without consuming anything, so the real reader still starts at the
        // value when it reaches the chosen adapter.
        val peeker = reader.peekJson()
        // Without this, skipName and skipValue on the peeker would throw if the caller's reader
        // was set to fail on unknown names.
        peeker.setFailOnUnknown(false)

        // Need to make sure we handle the case with `{ ... }` and `23`
        val typeKey = if (peeker.peek() == JsonReader.Token.BEGIN_OBJECT) {
            peeker.beginObject()
            // selectName returns -1 for any name other than "type", so other fields are skipped
            // until "type" is found or the object ends.
            while (peeker.hasNext() && peeker.selectName(typeKeyOptions) < 0) {
                peeker.skipName()
                peeker.skipValue()
            }
            (if (peeker.hasNext()) peeker.nextString() else "").also {
                peeker.close()
            }
        } else {
            ""
        }

        val type: Type? = subtypes[typeKey]?.type

        return if (type != null) {
            moshi.adapter<Any>(type).fromJson(reader)
        } else if (fallback != null) {
            // Consume all values in the reader
            if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                reader.beginObject()
                while (reader.hasNext()) {
                    reader.skipName()
                    reader.skipValue()
                }
                reader.endObject()
            }
            fallback.invoke(typeKey)
        } else {
            // Reached when the key is not registered and no fallback was recorded for this type.
            throw Exception("Unknown type: ${typeKey} without fallback")
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // Uses the adapter for the concrete runtime class, so this adapter does not write a
            // "type" field itself.
            moshi.adapter<Any>(value.javaClass).toJson(writer, value)
        }
    }
}
