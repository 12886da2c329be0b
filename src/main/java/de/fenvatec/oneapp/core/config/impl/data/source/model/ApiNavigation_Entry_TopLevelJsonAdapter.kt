/*
 * Maps a JSON object with type, name, tracking and reference to ApiNavigation.Entry.TopLevel and
 * back through Moshi. It has the same structure as the sub-section adapter but no list of
 * children. Parsing fills locals while the object is read, and records in a bit mask whether type
 * was present. It then calls either the primary constructor or Kotlin's default-argument
 * constructor, found by reflection and cached. Writing emits all four keys in order.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import java.lang.reflect.Constructor

internal class ApiNavigation_Entry_TopLevelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiNavigation.Entry.TopLevel>() {

    /**
     * The indices 0 to 3 returned by selectName follow this order and drive the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "tracking", "reference")

    /**
     * Reused for both type and name; "type" is only the field name Moshi reports on failure.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        kotlin.String::class.java,
        emptySet(),
        "type"
    )

    private val trackingAdapter: JsonAdapter<ApiTracking> = moshi.adapter(
        de.fenvatec.oneapp.core.shared.data.model.ApiTracking::class.java,
        emptySet(),
        "tracking"
    )

    private val referenceAdapter: JsonAdapter<ApiReference> = moshi.adapter(
        de.fenvatec.oneapp.core.shared.data.model.ApiReference::class.java,
        emptySet(),
        "reference"
    )

    /**
     * Holds the reflectively found constructor so getDeclaredConstructor runs only until one call
     * has stored it.
     */
    @Volatile
    private var constructorRef: Constructor<ApiNavigation.Entry.TopLevel>? = null

    /**
     * 21 prefix characters + 28 for "ApiNavigation.Entry.TopLevel" + 1 for ")" give the capacity
     * 50.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ApiNavigation.Entry.TopLevel").append(')')
    }

    /**
     * An explicit null for type or name, or a missing name, raises a JsonDataException. tracking
     * and reference stay null when absent. For {"name":"Home"}, the mask stays -1 and the default
     * for type is used.
     */
    override fun fromJson(reader: JsonReader): ApiNavigation.Entry.TopLevel? {
        var localType: String? = null
        var localName: String? = null
        var localTracking: ApiTracking? = null
        var localReference: ApiReference? = null
        // Bit 0 stays set while "type" is absent, so the defaulting constructor is used
        var constructorMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    // -1 AND 0xFFFFFFFE gives -2, which marks type as supplied.
                    constructorMask = constructorMask and 0xfffffffe.toInt()
                }
                1 -> {
                    localName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                2 -> {
                    localTracking = trackingAdapter.fromJson(reader)
                }
                3 -> {
                    localReference = referenceAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Only a mask of -2 lets the direct constructor be used, with localType known to be
        // non-null.
        return if (constructorMask == 0xfffffffe.toInt()) {
            ApiNavigation.Entry.TopLevel(
                type = localType as String,
                name = localName ?: throw Util.missingProperty("name", "name", reader),
                tracking = localTracking,
                reference = localReference
            )
        } else {
            // The parameter list ends with the int mask and the marker type that Kotlin adds to
            // default-argument constructors. It must match the declared properties exactly, or the
            // lookup throws.
            val localConstructor: Constructor<ApiNavigation.Entry.TopLevel> = constructorRef ?:
            ApiNavigation.Entry.TopLevel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                ApiTracking::class.java,
                ApiReference::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // localType is passed as null here; the set bit 0 tells the constructor to use the
            // declared default instead.
            localConstructor.newInstance(
                localType,
                localName ?: throw Util.missingProperty("name", "name", reader),
                localTracking,
                localReference,
                constructorMask,
                null
            )
        }
    }

    /**
     * Rejects a null value; the key order written matches the options list.
     */
    override fun toJson(writer: JsonWriter, value_: ApiNavigation.Entry.TopLevel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)

        writer.name("reference")
        referenceAdapter.toJson(writer, value_.reference)

        writer.endObject()
    }
}
