/*
 * Converts between a JSON object and ApiArticle using Moshi. fromJson reads the keys in any order
 * into local variables, handing each value to a per-field adapter built once from the Moshi
 * instance, then checks the required fields and builds the object. Because type has a default, a
 * bit mask records whether it was read. The mask decides between the plain constructor and a
 * default-arguments constructor found by reflection and cached in constructorRef. toJson writes
 * the fields back in a fixed order.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import de.fenvatec.oneapp.core.shared.data.model.ApiBookmark
import de.fenvatec.oneapp.core.shared.data.model.ApiSharing
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiArticle>() {

    /**
     * The key order here fixes the indices that selectName returns and that the when branches in
     * fromJson match on, so adding a key means adding a branch with the same index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "id", "department", "content", "tracking", "bookmark", "sharing")

    /**
     * Used for both type and id; a JSON null read through it comes back as null, which fromJson
     * turns into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val departmentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "department")
    /**
     * Each element is decoded by whatever adapter the Moshi instance supplies for
     * FallbackProvider, and the list may hold null elements.
     */
    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")
    private val trackingAdapter: JsonAdapter<ApiTracking?> = moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")
    private val bookmarkAdapter: JsonAdapter<ApiBookmark> = moshi.adapter(ApiBookmark::class.java, emptySet(), "bookmark")
    private val sharingAdapter: JsonAdapter<ApiSharing?> = moshi.adapter(ApiSharing::class.java, emptySet(), "sharing")

    override fun toString(): String = "GeneratedJsonAdapter(ApiArticle)"

    /**
     * Duplicate keys are not rejected: a later occurrence overwrites the earlier value. For
     * department, tracking or sharing, either JSON null or an absent key gives null. A null for
     * type, id, content or bookmark throws at once. An absent id, content or bookmark throws
     * missingProperty only after the whole object is read.
     */
    override fun fromJson(reader: JsonReader): ApiArticle {
        var type: String? = null
        var id: String? = null
        var department: String? = null
        var content: List<FallbackProvider?>? = null
        var tracking: ApiTracking? = null
        var bookmark: ApiBookmark? = null
        var sharing: ApiSharing? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for any name not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so that the reader is
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clears bit 0, so mask0 goes from -1 to -2 when type is present.
                    mask0 = mask0 and 1.inv()
                }
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> department = departmentAdapter.fromJson(reader)
                3 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                4 -> tracking = trackingAdapter.fromJson(reader)
                5 -> bookmark = bookmarkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmark", "bookmark", reader)
                6 -> sharing = sharingAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // -2 means every defaulted parameter (only type here) was read, so the ordinary
        // constructor can be called and the cast of type cannot fail.
        if (mask0 == -2) {
            return ApiArticle(
                type = type as String,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                department = department,
                content = content ?: throw Util.missingProperty("content", "content", reader),
                tracking = tracking,
                bookmark = bookmark ?: throw Util.missingProperty("bookmark", "bookmark", reader),
                sharing = sharing,
            )
        } else {
            // The synthetic default-arguments constructor fills in the missing "type"
            val localConstructor: Constructor<ApiArticle> = this.constructorRef
                ?: ApiArticle::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    ApiTracking::class.java,
                    ApiBookmark::class.java,
                    ApiSharing::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: JSON without type leaves mask0 at -1 with bit 0 set, so the constructor
            // ignores the null passed for type and uses "article"; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                type,
                id ?: throw Util.missingProperty("id", "id", reader),
                department,
                content ?: throw Util.missingProperty("content", "content", reader),
                tracking,
                bookmark ?: throw Util.missingProperty("bookmark", "bookmark", reader),
                sharing,
                mask0,
                null
            )
        }
    }

    /**
     * Volatile makes a constructor cached by one thread visible to the others; two threads racing
     * on first use may both look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<ApiArticle>? = null

    /**
     * Writes every field, including type, in the order shown; whether a null department, tracking
     * or sharing appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ApiArticle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("department")
        departmentAdapter.toJson(writer, value.department)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.name("bookmark")
        bookmarkAdapter.toJson(writer, value.bookmark)
        writer.name("sharing")
        sharingAdapter.toJson(writer, value.sharing)
        writer.endObject()
    }
}
