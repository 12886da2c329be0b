package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiImageSource
import de.fenvatec.oneapp.core.shared.data.model.ApiText
import java.lang.reflect.Constructor

class ApiImageGalleryImageJsonAdapter(moshi: Moshi): JsonAdapter<ApiImageGalleryImage>(){
    /**
     * selectName returns the position of a key in this list, so cases 0 to 4 in fromJson must keep
     * the same order as these names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "headline", "sources", "caption", "copyrightNotice")
    private val typeAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "type",
        )
    private val headlineAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "headline",
        )
    private val sourcesAdapter: JsonAdapter<List<ApiImageSource>> =
        moshi.adapter<List<ApiImageSource>>(
            Types.newParameterizedType(
                List::class.java,
                ApiImageSource::class.java,
            ),
            emptySet(),
            "sources",
        )
    private val captionAdapter: JsonAdapter<ApiText?> =
        moshi.adapter<ApiText?>(
            ApiText::class.java,
            emptySet(),
            "caption",
        )

    @Volatile
    private var constructorRef: Constructor<ApiImageGalleryImage>? = null

    override fun fromJson(reader: JsonReader):ApiImageGalleryImage {
        var type: String? = null
        var headline: String? = null
        var sources: List<ApiImageSource>? = null
        var caption: ApiText? = null
        var copyrightNotice: String? = null
        // Bit 0 is cleared once "type" has been read; while set, its default value is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A type key with a JSON null fails at once instead of falling back to the
                    // default.
                    type =
                        typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                    // mask0 starts at -1, with all bits set. ANDing it with 0xfffffffe clears only
                    // bit 0, which gives -2. A repeated type key leaves it at -2 and keeps the
                    // last value read.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 ->
                    headline =
                        headlineAdapter.fromJson(reader)

                // A sources key holding null fails here with unexpectedNull; a missing sources key
                // is reported later by missingProperty.
                2 ->
                    sources =
                        sourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sources",
                            "sources",
                            reader,
                        )

                3 ->
                    caption =
                        captionAdapter.fromJson(reader)

                4 -> copyrightNotice = headlineAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 is -2 only if type was read, so type is non-null and the plain constructor can be
        // used. Otherwise bit 0 is still set and the synthetic constructor supplies the default.
        if (mask0 == 0xfffffffe.toInt()) {
            return ApiImageGalleryImage(
                type = type as String,
                headline = headline,
                sources =
                    sources ?: throw Util.missingProperty(
                        "sources",
                        "sources",
                        reader,
                    ),
                caption = caption,
                copyrightNotice = copyrightNotice,
            )
        } else {
            // Missing parameters with defaults are filled in by the synthetic constructor
            val localConstructor: Constructor<ApiImageGalleryImage> =
                this.constructorRef ?: ApiImageGalleryImage::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    ApiText::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The arguments are the declared parameters in order, then the mask, then null for the
            // DEFAULT_CONSTRUCTOR_MARKER slot; type may be null here and is ignored because its
            // mask bit is set.
            return localConstructor.newInstance(
                type,
                headline,
                sources ?: throw Util.missingProperty(
                    "sources",
                    "sources",
                    reader,
                ),
                caption,
                copyrightNotice,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiImageGalleryImage?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("headline")
        headlineAdapter.toJson(writer, value_.headline)
        writer.name("sources")
        sourcesAdapter.toJson(writer, value_.sources)
        writer.name("caption")
        captionAdapter.toJson(writer, value_.caption)
        writer.name("copyrightNotice")
        headlineAdapter.toJson(writer, value_.copyrightNotice)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 characters of prefix, 20 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("ApiImageGalleryImage").append(')')
        }
}
