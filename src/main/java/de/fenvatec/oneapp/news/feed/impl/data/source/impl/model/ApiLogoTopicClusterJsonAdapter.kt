/*
 * Reads and writes the JSON form of ApiLogoTopicCluster with Moshi. fromJson matches keys against
 * a fixed options table and collects values in local variables. It then builds the object with the
 * primary constructor, or, when "type" was absent, with the Kotlin default-arguments constructor,
 * found by reflection and cached. toJson writes all three fields back in a fixed order, and one
 * string adapter serves both string fields.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fallback.FallbackProvider
import java.lang.reflect.Constructor

class ApiLogoTopicClusterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiLogoTopicCluster>() {

    /**
     * selectName returns the index in this list (0 type, 1 content, 2 logoType) or -1 for any
     * other key, and the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "content", "logoType")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                FallbackProvider::class.java,
            ),
            emptySet(),
            "content",
        )

    /**
     * Looked up on the first read that lacks "type" and reused after that; volatile so a
     * constructor stored by one thread is seen by others.
     */
    @Volatile
    private var cachedConstructor: Constructor<ApiLogoTopicCluster>? = null

    override fun fromJson(reader: JsonReader): ApiLogoTopicCluster? {
        var type: String? = null
        var content: List<FallbackProvider?>? = null
        var logoType: String? = null

        // Bit 0 set means "use the default for type". It starts at -1 (all bits set) and is
        // cleared when the key is read: -1 and 1.inv() is -1 and -2, which gives -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, and an explicit JSON null
                    // throws rather than falling back to the default.
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> content =
                    contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                2 -> logoType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoType", "logoType", reader)
                -1 -> {
                    // Both calls are needed: skipName drops the key and skipValue the whole value,
                    // nested objects included, so the reader stays in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only "type" has a default; if it was read, the primary constructor can be used directly.
        if (mask0 == -2) {
            return ApiLogoTopicCluster(
                type = type as String,
                content = content ?: throw Util.missingProperty("content", "content", reader),
                logoType = logoType ?: throw Util.missingProperty("logoType", "logoType", reader),
            )
        }
        // Here type is still null and mask0 is -1, so the constructor gets null for type with bit
        // 0 set and fills in the default; the trailing null fills the marker parameter.
        val constructor = cachedConstructor
            ?: ApiLogoTopicCluster::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { cachedConstructor = it }

        return constructor.newInstance(
            type,
            content ?: throw Util.missingProperty("content", "content", reader),
            logoType ?: throw Util.missingProperty("logoType", "logoType", reader),
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiLogoTopicCluster?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("logoType")
        stringAdapter.toJson(writer, value_.logoType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiLogoTopicCluster)"
}
