/*
 * Reads and writes ApiTopicGroup as a JSON object with the keys type, topic, title, pageReference
 * and content. fromJson matches each key by its index in options and hands the value to a delegate
 * adapter taken from the Moshi instance at construction. mask0 records whether type appeared. A
 * complete object goes through the ordinary constructor; otherwise a reflectively found
 * constructor fills in the default for type and is cached for later calls. toJson writes all five
 * keys in one fixed order through the same delegates.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import fallback.FallbackProvider
import java.lang.reflect.Constructor

/**
 * JSON adapter for ApiTopicGroup.
 */
class ApiTopicGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiTopicGroup>() {

    /**
     * The index of each name is what selectName returns and must match the when branches in
     * fromJson (0 type, 1 topic, 2 title, 3 pageReference, 4 content), so reordering names means
     * renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "topic", "title", "pageReference", "content")

    /**
     * Shared by type and topic, the two non-null string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    /**
     * Kept apart from stringAdapter because title is the only field whose null result is stored
     * rather than rejected with unexpectedNull.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    private val pageReferenceAdapter: JsonAdapter<ApiReference> = moshi.adapter<ApiReference>(ApiReference::class.java, emptySet(), "pageReference")

    /**
     * Elements are read as the FallbackProvider interface, so decoding each entry depends on the
     * adapter the Moshi instance provides for that type.
     */
    private val contentAdapter: JsonAdapter<List<FallbackProvider>> = moshi.adapter<List<FallbackProvider>>(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<ApiTopicGroup>? = null

    override fun fromJson(reader: JsonReader): ApiTopicGroup? {
        var type: String? = null
        var topic: String? = null
        var title: String? = null
        var pageReference: ApiReference? = null
        var content: List<FallbackProvider>? = null
        // Bit 0 is cleared once "type" has been read; otherwise its default value is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1, and its name and value are skipped so extra fields do not
            // fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        // An explicit JSON null for a required key fails at once, while a key that
                        // never appears is reported after the loop as missingProperty.
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    // 1.inv() has every bit set except bit 0, so once type is read mask0 goes from
                    // -1 to -2.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    topic = stringAdapter.fromJson(reader)
                    if (topic == null) {
                        throw Util.unexpectedNull("topic", "topic", reader)
                    }
                }

                2 -> {
                    title = titleAdapter.fromJson(reader)
                }

                3 -> {
                    pageReference = pageReferenceAdapter.fromJson(reader)
                    if (pageReference == null) {
                        throw Util.unexpectedNull("pageReference", "pageReference", reader)
                    }
                }

                4 -> {
                    content = contentAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -2 means type was supplied and the plain constructor can be used; for JSON without
        // "type", mask0 stays -1 and the else branch runs. The cast is sound because the mask
        // proves type was assigned.
        return if (mask0 == 1.inv()) {
            ApiTopicGroup(
                type as String,
                topic ?: throw Util.missingProperty("topic", "topic", reader),
                title,
                pageReference ?: throw Util.missingProperty(
                    "pageReference",
                    "pageReference",
                    reader
                ),
                content ?: throw Util.missingProperty("content", "content", reader)
            )
        } else {
            // Kotlin's defaults constructor takes the five values plus an int mask and a marker
            // argument; each set bit tells it to use that parameter's default, so a null type with
            // bit 0 set becomes the declared default.
            val localConstructor: Constructor<ApiTopicGroup> = this.constructorRef ?: ApiTopicGroup::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                ApiReference::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // topic, pageReference and content have no mask bit, so their absence still throws
            // missingProperty on this path.
            localConstructor.newInstance(
                type,
                topic ?: throw Util.missingProperty("topic", "topic", reader),
                title,
                pageReference ?: throw Util.missingProperty(
                    "pageReference",
                    "pageReference",
                    reader
                ),
                content ?: throw Util.missingProperty("content", "content", reader),
                mask0,
                null)
        }
    }

    /**
     * A null root is rejected rather than written; the key order matches options.
     */
    override fun toJson(writer: JsonWriter, value_: ApiTopicGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("topic")
        stringAdapter.toJson(writer, value_.topic)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("pageReference")
        pageReferenceAdapter.toJson(writer, value_.pageReference)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("ApiTopicGroup")
            append(')')
        }
    }
}
