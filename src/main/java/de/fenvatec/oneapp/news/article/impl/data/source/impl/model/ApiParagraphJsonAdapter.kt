/*
 * Converts ApiParagraph to and from a JSON object with the keys type and content. fromJson
 * requires content and lets type fall back to its declared default. If type is missing, the Kotlin
 * default-argument constructor is found by reflection on first use and cached in constructorRef.
 * toJson writes type and then content.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiTextInline
import java.lang.reflect.Constructor

class ApiParagraphJsonAdapter(moshi: Moshi): JsonAdapter<ApiParagraph>(){
    /**
     * The order of these names gives the indices 0 and 1 that the when in fromJson matches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "content")
    private val typeAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "type",
        )
    /**
     * The list itself is required, but its element type is nullable; null entries are left in the
     * list and are only dropped when ApiParagraph.resolve maps them.
     */
    private val contentAdapter: JsonAdapter<List<ApiTextInline?>> =
        moshi.adapter<List<ApiTextInline?>>(
            Types.newParameterizedType(
                List::class.java,
                ApiTextInline::class.java,
            ),
            emptySet(),
            "content",
        )

    @Volatile
    private var constructorRef: Constructor<ApiParagraph>? = null

    override fun fromJson(reader: JsonReader): ApiParagraph {
        var type: String? = null
        var content: List<ApiTextInline?>? = null
        // Bit 0 is cleared once "type" has been read; while set, its default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type =
                        typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                    // This clears bit 0 and turns -1 into -2; a duplicate type key keeps -2 and
                    // the last value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                // A content key set to null fails here, while a missing content key is reported
                // after the loop.
                1 ->
                    content =
                        contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "content",
                            "content",
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When type was present, mask0 is -2 and the object is built directly with every argument
        // known.
        if (mask0 == 0xfffffffe.toInt()) {
            return ApiParagraph(
                type = type as String,
                content =
                    content ?: throw Util.missingProperty(
                        "content",
                        "content",
                        reader,
                    ),
            )
        } else {
            // Missing parameters with defaults are filled in by the synthetic constructor
            val localConstructor: Constructor<ApiParagraph> =
                this.constructorRef ?: ApiParagraph::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Bit 0 is still set, so the synthetic constructor ignores the null type and uses the
            // default. The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            return localConstructor.newInstance(
                type,
                content ?: throw Util.missingProperty(
                    "content",
                    "content",
                    reader,
                ),
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiParagraph?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The type tag is written out even when it holds the default, so a round trip keeps the
        // key present.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("ApiParagraph").append(')')
        }
}
