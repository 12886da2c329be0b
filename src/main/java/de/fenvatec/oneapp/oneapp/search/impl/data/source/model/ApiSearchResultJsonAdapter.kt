/*
 * Reads and writes ApiSearchResult as JSON with Moshi, handing the type string and the content
 * list to adapters obtained from the Moshi instance. fromJson walks the object's keys and uses a
 * bitmask to record whether type was present. When type is present it calls the ordinary
 * constructor; when type is missing it calls the Kotlin default-argument constructor, fetched by
 * reflection and cached. toJson always writes both fields.
 */
package de.fenvatec.oneapp.oneapp.search.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import fallback.FallbackProvider
import java.lang.reflect.Constructor

class ApiSearchResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiSearchResult>() {
    /**
     * Volatile makes a constructor cached by one thread visible to other threads; if two threads
     * race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ApiSearchResult>? = null

    /**
     * The key order here fixes the indexes that selectName returns: 0 for type and 1 for content.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "content"
    )

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            FallbackProvider::class.java
        ),
        emptySet(),
        "content"
    )

    override fun fromJson(reader: JsonReader): ApiSearchResult {
        reader.beginObject()
        var _type: String? = null
        var content: List<FallbackProvider?>? = null
        // Every bit starts set, and clearing bit 0 marks type as supplied, so -1 means type was
        // absent and -2 means it was present.
        var _mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    _type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    _mask0 = _mask0 and 1.inv()
                }
                1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content",
                    "content",
                    reader
                )
            }
        }
        reader.endObject()
        if (_mask0 == -2) {
            return ApiSearchResult(
                type = _type as String,
                content = content ?: throw Util.missingProperty("content", "content", reader)
            )
        } else {
            // The "type" field was absent, so the default value is applied via the synthetic constructor
            val localConstructor: Constructor<ApiSearchResult> = this.constructorRef
                ?: ApiSearchResult::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bit 0 still set in the mask tells the constructor to fill in the default type; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                _type,
                content ?: throw Util.missingProperty("content", "content", reader),
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiSearchResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiSearchResult)"
}
