/*
 * Converts ApiPublicationDateTime to and from a JSON object with the keys type and date. fromJson
 * requires date and lets type fall back to its declared default through the reflected
 * default-argument constructor, which is cached in constructorRef. toJson writes both keys in a
 * fixed order.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ApiPublicationDateTimeJsonAdapter(moshi: Moshi): JsonAdapter<ApiPublicationDateTime>(){
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "date")
    private val typeAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "type",
        )
    /**
     * The Moshi instance that is passed in decides how dates are parsed and formatted; this class
     * only asks Moshi for an adapter for Date.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter<Date>(
            Date::class.java,
            emptySet(),
            "date",
        )

    @Volatile
    private var constructorRef: Constructor<ApiPublicationDateTime>? = null

    override fun fromJson(reader: JsonReader): ApiPublicationDateTime {
        var type: String? = null
        var date: Date? = null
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
                    // Clearing bit 0 changes mask0 from -1 to -2, which marks type as supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                // A date key with a JSON null fails at once; a missing date key fails with
                // missingProperty once the object has been read.
                1 ->
                    date =
                        dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "date",
                            "date",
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
        // -2 means both values can be passed directly, so no reflection is needed on this path.
        if (mask0 == 0xfffffffe.toInt()) {
            return ApiPublicationDateTime(
                type = type as String,
                date =
                    date ?: throw Util.missingProperty(
                        "date",
                        "date",
                        reader,
                    ),
            )
        } else {
            // Missing parameters with defaults are filled in by the synthetic constructor
            val localConstructor: Constructor<ApiPublicationDateTime> =
                this.constructorRef ?: ApiPublicationDateTime::class.java.getDeclaredConstructor(
                    String::class.java,
                    Date::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // type is null here and its mask bit is set, so the synthetic constructor puts in the
            // default; the final null fills the marker parameter.
            return localConstructor.newInstance(
                type,
                date ?: throw Util.missingProperty(
                    "date",
                    "date",
                    reader,
                ),
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApiPublicationDateTime?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in the same order they are read: type first, then date.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("ApiPublicationDateTime").append(')')
        }
}
