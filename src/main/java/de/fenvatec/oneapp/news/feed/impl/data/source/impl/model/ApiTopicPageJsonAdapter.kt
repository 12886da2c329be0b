/*
 * Converts ApiTopicPage to and from a JSON object with the keys type, title, content and tracking.
 * fromJson dispatches each key by its index in options to a delegate adapter, rejects explicit
 * nulls for required values and tracks in mask0 whether type appeared. A complete object uses the
 * primary constructor; a missing type goes through a cached, reflectively found constructor that
 * applies the default for type. toJson emits the four keys in the same order.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import java.lang.reflect.Constructor

/**
 * JSON adapter for ApiTopicPage.
 */
class ApiTopicPageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiTopicPage>() {

    /**
     * Positions here are the indices the when branches in fromJson test (0 type, 1 title, 2
     * content, 3 tracking).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "content", "tracking")

    /**
     * Serves both type and title, which must be non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val contentAdapter: JsonAdapter<List<FallbackProvider>> = moshi.adapter<List<FallbackProvider>>(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")

    /**
     * Nullable, matching the tracking property, so its result is stored without a null check.
     */
    private val trackingAdapter: JsonAdapter<ApiTracking?> = moshi.adapter<ApiTracking?>(ApiTracking::class.java, emptySet(), "tracking")

    @Volatile
    private var constructorRef: Constructor<ApiTopicPage>? = null

    override fun fromJson(reader: JsonReader): ApiTopicPage? {
        var type: String? = null
        var title: String? = null
        var content: List<FallbackProvider>? = null
        var tracking: ApiTracking? = null
        // Bit 0 is cleared once "type" has been read; otherwise its default value is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    // Clearing bit 0 turns mask0 from -1 into -2, the value the check after the
                    // loop looks for.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                2 -> {
                    content = contentAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }

                3 -> {
                    // Neither a JSON null nor a missing key is an error here; tracking simply
                    // stays null.
                    tracking = trackingAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For {"title":"A","content":[]}, mask0 stays -1, so the else branch builds the object
        // with type taken from its default.
        return if (mask0 == 1.inv()) {
            ApiTopicPage(type as String, title ?: throw Util.missingProperty("title", "title", reader), content ?: throw Util.missingProperty("content", "content", reader), tracking)
        } else {
            // The parameter list mirrors the four properties followed by the int mask and the
            // marker type; a lookup that does not match fails at runtime.
            val localConstructor: Constructor<ApiTopicPage> = this.constructorRef ?: ApiTopicPage::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                ApiTracking::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // title and content are still required on this path, so omitting them throws
            // missingProperty even though type may use its default.
            localConstructor.newInstance(
                type,
                title ?: throw Util.missingProperty("title", "title", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                tracking,
                mask0,
                null)
        }
    }

    /**
     * Refuses a null root and always writes all four keys, passing tracking to its nullable
     * adapter even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiTopicPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("ApiTopicPage")
            append(')')
        }
    }
}
