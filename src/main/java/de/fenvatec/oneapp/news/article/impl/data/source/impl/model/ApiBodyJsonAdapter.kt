/*
 * Converts between a JSON object and ApiBody with Moshi. fromJson reads only type and content,
 * skips any other key and requires content. A bit mask over the defaulted type picks either the
 * plain constructor or a reflective default-arguments constructor kept in constructorRef. toJson
 * writes both fields.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import fallback.FallbackProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiBody>() {

    /**
     * Index 0 is type and index 1 is content in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(ApiBody)"

    /**
     * A null content value throws unexpectedNull at once, while an absent content throws
     * missingProperty only after endObject.
     */
    override fun fromJson(reader: JsonReader): ApiBody {
        var type: String? = null
        var content: List<FallbackProvider?>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
            }
        }
        reader.endObject()

        // If type was present mask0 is -2; with {"content":[]} it stays -1, and the other
        // constructor applies the default "body".
        if (mask0 == -2) {
            return ApiBody(
                type = type as String,
                content = content ?: throw Util.missingProperty("content", "content", reader),
            )
        } else {
            // The synthetic default-arguments constructor fills in the missing "type"
            val localConstructor: Constructor<ApiBody> = this.constructorRef
                ?: ApiBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells that constructor which defaulted parameters to replace, and the final
            // null fills the marker slot.
            return localConstructor.newInstance(
                type,
                content ?: throw Util.missingProperty("content", "content", reader),
                mask0,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<ApiBody>? = null

    /**
     * Serializes type even when it still holds the default, so a read-then-write round trip adds
     * "type":"body".
     */
    override fun toJson(writer: JsonWriter, value: ApiBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
