/*
 * Reads and writes ApiBookmark JSON with Moshi. fromJson walks the object key by key, matches each
 * name against options and hands the value to an adapter for its type. toJson writes all seven
 * properties back in a fixed order. Because type has a default, fromJson records in an int mask
 * whether the key was seen. It calls the primary constructor when type was seen, and otherwise a
 * reflective constructor, looked up once and cached, that fills in the default.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiBookmarkJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBookmark>() {
    @Volatile
    var constructorRef: Constructor<ApiBookmark>? = null

    /**
     * Key order sets the index that selectName returns, so cases 0 to 6 in fromJson match these
     * names in this order.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "reference",
            "tracking",
            "kicker",
            "headline",
            "leadImage",
            "byline",
        )

    /**
     * Serves the non-null fields type and headline; fromJson rejects a JSON null from it.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "type",
        )

    val referenceAdapter: JsonAdapter<ApiReference> =
        moshi.adapter<ApiReference>(
            ApiReference::class.java,
            emptySet(),
            "reference",
        )

    val trackingAdapter: JsonAdapter<ApiTracking> =
        moshi.adapter<ApiTracking>(
            ApiTracking::class.java,
            emptySet(),
            "tracking",
        )

    /**
     * Has the same String type as stringAdapter but serves the nullable kicker and byline, whose
     * null results are stored as they are.
     */
    val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "kicker",
        )

    val leadImageAdapter: JsonAdapter<ApiImage> =
        moshi.adapter<ApiImage>(
            ApiImage::class.java,
            emptySet(),
            "leadImage",
        )

    override fun fromJson(reader: JsonReader): ApiBookmark {
        reader.beginObject()
        // Bit 0 is cleared once "type" was read, so its default value is not needed
        var mask0 = -1
        var type: String? = null
        var reference: ApiReference? = null
        var tracking: ApiTracking? = null
        var kicker: String? = null
        var headline: String? = null
        var leadImage: ApiImage? = null
        var byline: String? = null
        // A key repeated in the object is read again, and its later value replaces the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null for type throws at once via unexpectedNull, whereas an
                    // absent key leaves the default in place.
                    type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )
                    // Clears bit 0, so -1 (all bits set) becomes -2, the value checked after the
                    // loop.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    reference =
                        referenceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "reference",
                                "reference",
                                reader,
                            )
                }

                2 -> {
                    tracking = trackingAdapter.fromJson(reader)
                }

                3 -> {
                    kicker = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    headline =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "headline",
                                "headline",
                                reader,
                            )
                }

                5 -> {
                    leadImage = leadImageAdapter.fromJson(reader)
                }

                6 -> {
                    byline = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -2 means type was present, so the primary constructor can be called; reference and
        // headline still throw missingProperty if their keys never appeared.
        if (mask0 == -2) {
            return ApiBookmark(
                type = type as String,
                reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
                tracking = tracking,
                kicker = kicker,
                headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
                leadImage = leadImage,
                byline = byline,
            )
        } else {
            // The synthetic constructor fills in the defaults for the fields left unset in the mask
            val localConstructor: Constructor<ApiBookmark> =
                this.constructorRef ?: ApiBookmark::class.java.getDeclaredConstructor(
                    String::class.java,
                    ApiReference::class.java,
                    ApiTracking::class.java,
                    String::class.java,
                    String::class.java,
                    ApiImage::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // When type is absent, mask0 stays -1 and type is passed as null, and the set bit 0
            // makes the synthetic constructor use "articleBookmark" instead; the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                type,
                reference ?: throw Util.missingProperty("reference", "reference", reader),
                tracking,
                kicker,
                headline ?: throw Util.missingProperty("headline", "headline", reader),
                leadImage,
                byline,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiBookmark?,
    ) {
        // Only non-null values can be written; a nullable ApiBookmark needs this adapter wrapped
        // in nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("reference")
        referenceAdapter.toJson(writer, value.reference)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.name("kicker")
        nullableStringAdapter.toJson(writer, value.kicker)
        writer.name("headline")
        stringAdapter.toJson(writer, value.headline)
        writer.name("leadImage")
        leadImageAdapter.toJson(writer, value.leadImage)
        writer.name("byline")
        nullableStringAdapter.toJson(writer, value.byline)
        writer.endObject()
    }

    /**
     * The capacity of 33 is the exact length of the result: 21 characters for the prefix, 11 for
     * the class name and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("ApiBookmark").append(')')
        }
}
