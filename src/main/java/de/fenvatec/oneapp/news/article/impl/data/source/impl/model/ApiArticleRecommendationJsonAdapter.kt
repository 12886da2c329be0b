/*
 * Converts between a JSON object and ApiArticleRecommendation with Moshi. Keys are read in any
 * order, and the required title and content are checked once the object ends. A bit mask over the
 * defaulted type chooses between the plain constructor and a cached reflective default-arguments
 * constructor.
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

internal class ApiArticleRecommendationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiArticleRecommendation>() {

    /**
     * selectName indices 0, 1 and 2 map to type, content and title in the when branches, the same
     * order as the constructor parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content", "title")

    /**
     * Serves both type and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")


    override fun toString(): String = "GeneratedJsonAdapter(ApiArticleRecommendation)"

    /**
     * A duplicate key keeps its last value. JSON null for any of the three keys throws
     * unexpectedNull, and a missing content or title throws missingProperty.
     */
    override fun fromJson(reader: JsonReader): ApiArticleRecommendation {
        var type: String? = null
        var title: String? = null
        var content: List<FallbackProvider?>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // mask0 becomes -2 once type has been read.
                    mask0 = mask0 and 1.inv()
                }
                1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()

        // Example: {"content":[],"title":"t"} leaves mask0 at -1, so the else branch runs and type
        // becomes "articleRecommendation".
        if (mask0 == -2) {
            return ApiArticleRecommendation(
                type = type as String,
                content = content ?: throw Util.missingProperty("content", "content", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
            )
        } else {
            // The synthetic default-arguments constructor fills in the missing "type"
            val localConstructor: Constructor<ApiArticleRecommendation> = this.constructorRef
                ?: ApiArticleRecommendation::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the constructor order type, content, title, then the mask and
            // the null marker.
            return localConstructor.newInstance(
                type,
                content ?: throw Util.missingProperty("content", "content", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Filled when the first object lacking type is read; Volatile publishes it to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ApiArticleRecommendation>? = null

    /**
     * Writes type, content and title in that order; a null value throws, so callers that need
     * nulls must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ApiArticleRecommendation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
