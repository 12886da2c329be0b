/*
 * Converts ApiImageGallery to and from a JSON object with the keys type, content and count.
 * fromJson reads each key through its field adapter and requires content and count. Only type may
 * be absent; when it is, the default-argument constructor is looked up once by reflection, stored
 * in constructorRef and used to fill in type's default. toJson always writes all three keys in the
 * same order.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fallback.FallbackProvider
import java.lang.reflect.Constructor

class ApiImageGalleryJsonAdapter(moshi: Moshi): JsonAdapter<ApiImageGallery>(){
    /**
     * The position of each name is the index that selectName returns, which the cases 0, 1 and 2
     * in fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "content", "count")
    private val typeAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "type",
        )
    /**
     * The element type is an interface, so the Moshi instance must provide an adapter for
     * FallbackProvider. Because the lookup runs in this constructor, a missing adapter fails when
     * this adapter is created, not on the first parse.
     */
    private val contentAdapter: JsonAdapter<List<FallbackProvider>> =
        moshi.adapter<List<FallbackProvider>>(
            Types.newParameterizedType(
                List::class.java,
                FallbackProvider::class.java,
            ),
            emptySet(),
            "content",
        )
    /**
     * Looked up for the primitive long type; the boxed Long read here is unboxed again when the
     * constructor is called.
     */
    private val countAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "count",
        )

    @Volatile
    private var constructorRef: Constructor<ApiImageGallery>? = null

    override fun fromJson(reader: JsonReader):ApiImageGallery {
        var type: String? = null
        var content: List<FallbackProvider>? = null
        var count: Long? = null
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
                    // mask0 goes from -1 to -2 here, with only bit 0 cleared; reading type again
                    // leaves it at -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                // A JSON null for content or count fails at read time; a key that is never present
                // is caught only after endObject.
                1 ->
                    content =
                        contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "content",
                            "content",
                            reader,
                        )

                2 ->
                    count =
                        countAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "count",
                            "count",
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
        // -2 means type was read, so every argument is known and the plain constructor is called.
        if (mask0 == 0xfffffffe.toInt()) {
            return ApiImageGallery(
                type = type as String,
                content =
                    content ?: throw Util.missingProperty(
                        "content",
                        "content",
                        reader,
                    ),
                count =
                    count ?: throw Util.missingProperty(
                        "count",
                        "count",
                        reader,
                    ),
            )
        } else {
            // Missing parameters with defaults are filled in by the synthetic constructor
            val localConstructor: Constructor<ApiImageGallery> =
                this.constructorRef ?: ApiImageGallery::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // content and count have no defaults, so they are checked here as well. The mask has
            // bit 0 set, so the null type is replaced by its default, and the final null fills the
            // marker parameter.
            return localConstructor.newInstance(
                type,
                content ?: throw Util.missingProperty(
                    "content",
                    "content",
                    reader,
                ),
                count ?: throw Util.missingProperty(
                    "count",
                    "count",
                    reader,
                ),
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiImageGallery?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("content")
        // The list is written through the same FallbackProvider adapter, so each element is
        // written according to that adapter.
        contentAdapter.toJson(writer, value_.content)
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    /**
     * 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("ApiImageGallery").append(')')
        }
}
