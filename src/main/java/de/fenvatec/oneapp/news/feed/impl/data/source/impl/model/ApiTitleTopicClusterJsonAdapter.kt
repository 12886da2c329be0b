/*
 * Reads and writes ApiTitleTopicCluster with Moshi. fromJson fills locals for "type", "content"
 * and "title", and skips other keys. It then uses the primary constructor when "type" was present,
 * or a cached default-arguments constructor when it was not. Missing content or title throws after
 * the object ends. toJson always emits all three fields in order.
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

public class ApiTitleTopicClusterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiTitleTopicCluster>() {

    /**
     * The position of each name is what selectName returns, so the 0, 1 and 2 branches in fromJson
     * must match this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "content", "title")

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
     * Set on the first read without "type" so the reflective lookup is not repeated; volatile for
     * visibility across threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<ApiTitleTopicCluster>? =
        null

    override fun fromJson(reader: JsonReader): ApiTitleTopicCluster? {
        var type: String? = null
        var content: List<FallbackProvider?>? = null
        var title: String? = null

        // Bit 0 stands for "type": set means "apply the default". Reading the key clears it,
        // turning -1 into -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> content =
                    contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                // title reuses the string adapter; a JSON null throws unexpectedNull, and a
                // repeated key keeps the last value.
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only "type" has a default; if it was read, the primary constructor can be used directly.
        if (mask0 == -2) {
            return ApiTitleTopicCluster(
                type = type as String,
                content = content ?: throw Util.missingProperty("content", "content", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
            )
        }
        // The parameter list is the three fields, then an int mask and a marker; type is null here
        // and mask0 -1, so the default type is used.
        val constructor = cachedConstructor
            ?: ApiTitleTopicCluster::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { cachedConstructor = it }

        return constructor.newInstance(
            type,
            content ?: throw Util.missingProperty("content", "content", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            mask0,
            null,
        )
    }

    /**
     * Every field is written, so a value that took the default type still emits it and reads back
     * with mask0 -2.
     */
    override fun toJson(writer: JsonWriter, value_: ApiTitleTopicCluster?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiTitleTopicCluster)"
}
