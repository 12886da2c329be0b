/*
 * Converts interactive tutorial objects to and from JSON objects keyed type, header and content.
 * fromJson accepts the keys in any order, skips unknown ones and rejects a JSON null for any known
 * key. Header and content must appear, or reading fails once the object ends. If type was read,
 * the constructor is called directly; otherwise a cached reflective defaults constructor supplies
 * it. toJson writes the three keys in order.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred
import fallback.FallbackProvider
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
public class ApiInteractiveTutorialJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiInteractiveTutorial>() {
    /**
     * selectName indices follow this order: 0 type, 1 header, 2 content.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "header", "content")

    /**
     * Shared by type and header; its null result is turned into an error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")

    /**
     * Set on the first parse missing type and reused by later ones.
     */
    @Volatile
    private var constructorRef: Constructor<ApiInteractiveTutorial>? = null

    override fun fromJson(reader: JsonReader): ApiInteractiveTutorial {
        reader.beginObject()
        var type: String? = null
        var header: String? = null
        var content: List<FallbackProvider?>? = null
        // All bits start set; reading type clears bit 0, leaving -2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // Only "type" has a default value, so only its bit is tracked
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // An explicit null header is rejected here, before the object ends.
                    header = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_", "header", reader)
                }
                2 -> {
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                            reader)
                }
                -1 -> {
                    // selectName leaves an unknown name unread, so the name and then its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"header":"h","content":[]} leaves mask0 at -1, so the reflective path applies
        // type's default. With type also present, mask0 is -2 and the direct call runs.
        return if (mask0 == 1.inv()) {
            ApiInteractiveTutorial(
                 type = type as String,
                 header = header ?: throw Util.missingProperty("header_", "header", reader),
                 content = content ?: throw Util.missingProperty("content", "content", reader)
            )
        } else {
            // The int argument carries mask0 so that bit 0 marks type as defaulted; the marker
            // argument is null.
            val localConstructor: Constructor<ApiInteractiveTutorial> = this.constructorRef ?:
                    ApiInteractiveTutorial::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                type,
                header ?: throw Util.missingProperty("header_", "header", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiInteractiveTutorial?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all three keys, including the stored type.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("header")
        stringAdapter.toJson(writer, value.header)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ApiInteractiveTutorial)"
}
