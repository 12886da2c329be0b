/*
 * Converts homepage objects to and from JSON objects keyed type, content and tracking. fromJson
 * gathers the keys in any order and skips unknown ones. After the object ends, it calls the
 * constructor directly if type was read. Otherwise it uses a cached reflective defaults
 * constructor so that type gets its default. toJson always emits all three keys in that order.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
public class ApiHomepageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiHomepage>() {
    /**
     * The indices selectName returns follow this order: 0 type, 1 content, 2 tracking. The when
     * branches depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content", "tracking")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")

    private val trackingAdapter: JsonAdapter<ApiTracking?> =
            moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")

    /**
     * Looked up the first time type is absent and reused afterwards. A concurrent first lookup
     * only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<ApiHomepage>? = null

    override fun fromJson(reader: JsonReader): ApiHomepage {
        reader.beginObject()
        var type: String? = null
        var content: List<FallbackProvider?>? = null
        var tracking: ApiTracking? = null
        // Starts with all bits set. Reading type clears bit 0, giving -2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // Only "type" has a default value, so only its bit is tracked
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                            reader)
                }
                2 -> {
                    // Null and absence are both accepted and leave tracking null.
                    tracking = trackingAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unmatched name is still pending after selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"content":[]} never clears bit 0, so mask0 stays -1 and the reflective path
        // fills in type. Adding "type":"homepage" makes mask0 -2 and takes the direct call. A
        // missing content key fails on either path.
        return if (mask0 == 1.inv()) {
            ApiHomepage(
                 type = type as String,
                 content = content ?: throw Util.missingProperty("content", "content", reader),
                 tracking = tracking
            )
        } else {
            // mask0 goes into the int parameter to mark type as defaulted, followed by a null
            // marker argument.
            val localConstructor: Constructor<ApiHomepage> = this.constructorRef ?:
                    ApiHomepage::class.java.getDeclaredConstructor(String::class.java, List::class.java, ApiTracking::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                type,
                content ?: throw Util.missingProperty("content", "content", reader),
                tracking, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiHomepage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Tracking is passed to its adapter even when null, and type is written even if it holds
        // the default.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ApiHomepage)"
}
