/*
 * Reads and writes ApiAuthorPage with Moshi. fromJson matches the four keys against options, fills
 * locals through per-field adapters and skips unknown keys. Bit 0 of mask0 records whether type
 * appeared: if so, the primary constructor is called, otherwise a reflected default-argument
 * constructor fills in "authorPage". content is the one required key, and toJson writes all four
 * properties in order.
 */
package de.fenvatec.oneapp.oneapp.author.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiSharing
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import java.lang.reflect.Constructor

internal class ApiAuthorPageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAuthorPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "content",
        "sharing",
        "tracking",
    )

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * Adapter for a list whose element type is FallbackProvider, built with
     * Types.newParameterizedType since a plain class token carries no element type; how each
     * element is read is left to the Moshi instance.
     */
    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            FallbackProvider::class.java,
        ),
        emptySet(),
        "content"
    )

    private val sharingAdapter: JsonAdapter<ApiSharing?> = moshi.adapter(
        ApiSharing::class.java,
        emptySet(),
        "sharing"
    )

    private val trackingAdapter: JsonAdapter<ApiTracking?> = moshi.adapter(
        ApiTracking::class.java,
        emptySet(),
        "tracking"
    )

    /**
     * Cached after the first reflective lookup; volatile so other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<ApiAuthorPage>? = null

    override fun toString(): String =
        buildString(capacity = 35) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ApiAuthorPage")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ApiAuthorPage {
        var `type`: String? = null
        var content: List<FallbackProvider?>? = null
        var sharing: ApiSharing? = null
        var tracking: ApiTracking? = null
        // -1 sets all bits; bit 0 stands for the type default still pending.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    `type` = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask0 = mask0 and 0x0000001.inv()
                }
                // A JSON null content throws here, while a missing key throws after the loop via
                // missingProperty.
                1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content",
                    "content",
                    reader
                )
                2 -> sharing = sharingAdapter.fromJson(reader)
                3 -> tracking = trackingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"authorPage","content":[]} clears bit 0, making mask0 0xFFFFFFFE and
        // taking this branch; without type the mask stays -1 and the reflected constructor applies
        // the default.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            ApiAuthorPage(
                `type` = `type` as String,
                content = content ?: throw Util.missingProperty("content", "content", reader),
                sharing = sharing,
                tracking = tracking
            )
        } else {
            val localConstructor: Constructor<ApiAuthorPage> = this.constructorRef ?:
            ApiAuthorPage::class.java.getDeclaredConstructor(String::class.java, List::class.java, ApiSharing::class.java, ApiTracking::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                `type`,
                content ?: throw Util.missingProperty("content", "content", reader),
                sharing,
                tracking,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiAuthorPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.`type`)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("sharing")
        sharingAdapter.toJson(writer, value_.sharing)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }
}
