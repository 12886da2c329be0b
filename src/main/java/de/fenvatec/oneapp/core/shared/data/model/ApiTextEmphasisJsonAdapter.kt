/*
 * Converts ApiTextEmphasis to and from a JSON object with one optional string key, "type".
 * fromJson uses mask0 to track whether "type" was read. If it was, the plain constructor is
 * called. Otherwise a constructor found by reflection is called with the mask, so the Kotlin
 * default "emphasis" fills in. toJson always writes "type".
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiTextEmphasisJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiTextEmphasis>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<ApiTextEmphasis>? = null

    override fun fromJson(reader: JsonReader): ApiTextEmphasis {
        // All bits set means every default parameter is still pending; bit 0 stands for "type".
        var mask0 = -1
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                    // -1 and 1.inv() is -1 and -2, which gives -2, the value tested after
                    // endObject.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 cleared means "type" was present, so no default is needed.
        return if (mask0 == -2) {
            ApiTextEmphasis(
                type = type as String
            )
        } else {
            // Looks up the constructor Kotlin adds for default arguments: the parameters, then an
            // int mask, then a marker that is passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    ApiTextEmphasis::class.java.getDeclaredConstructor(
                        String::class.java, Int::class.javaPrimitiveType,
			            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
			        }
            // For example, {} leaves mask0 = -1 and type = null, so the result gets type
            // "emphasis".
            localConstructor.newInstance(
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiTextEmphasis?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ApiTextEmphasis")
        append(')')
    }
}
