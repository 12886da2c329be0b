/*
 * Reads and writes ApiNavigation.Section objects with the keys type, name and elements through
 * Moshi. Each elements entry is itself parsed as ApiNavigation, so sections can hold nested
 * navigation trees. During reading, a bit mask records whether type appeared. That decides between
 * the primary constructor and Kotlin's default-argument constructor, whose reflective lookup is
 * cached in constructorRef. name and elements are required on both paths.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiNavigation_SectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiNavigation.Section>() {

    /**
     * Index 0 is type, 1 is name and 2 is elements, matching the branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "elements")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        kotlin.String::class.java,
        emptySet(),
        "type"
    )

    /**
     * Builds the List<ApiNavigation> type at runtime so Moshi can resolve a list adapter whose
     * elements use the ApiNavigation adapter.
     */
    private val listOfApiNavigationAdapter: JsonAdapter<List<ApiNavigation?>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ApiNavigation::class.java
            ),
            emptySet(),
            "elements"
        )

    /**
     * Stays null until the first parse without type, then keeps the constructor for later calls.
     */
    @Volatile
    private var constructorRef: Constructor<ApiNavigation.Section>? = null

    /**
     * 21 + 21 + 1 characters for the prefix, "ApiNavigation.Section" and ")" make 43.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiNavigation.Section").append(')')
    }

    /**
     * JSON null for any of the three keys, or a missing name or elements, ends in a
     * JsonDataException. An empty elements array is accepted.
     */
    override fun fromJson(reader: JsonReader): ApiNavigation.Section? {
        var localType: String? = null
        var localName: String? = null
        var localElements: List<ApiNavigation?>? = null
        // Bit 0 stays set while "type" is absent, so the defaulting constructor is used
        var constructorMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Extra keys are discarded so they cannot disturb parsing of the known ones.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    // Setting type clears bit 0, moving the mask from -1 to -2.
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
                    localElements = listOfApiNavigationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "elements",
                        "elements",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // -2 proves type was read, so it can be cast and passed to the primary constructor.
        return if (constructorMask == 0xfffffffe.toInt()) {
            ApiNavigation.Section(
                type = localType as String,
                name = localName ?: throw Util.missingProperty("name", "name", reader),
                elements = localElements ?: throw Util.missingProperty("elements", "elements", reader)
            )
        } else {
            // The lookup signature is String, String, List, then the int mask and the marker that
            // Kotlin's default-argument constructor takes.
            val localConstructor: Constructor<ApiNavigation.Section> = constructorRef ?:
            ApiNavigation.Section::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Bit 0 of the mask is still set, so type, passed as null, is replaced by its declared
            // default.
            localConstructor.newInstance(
                localType,
                localName ?: throw Util.missingProperty("name", "name", reader),
                localElements ?: throw Util.missingProperty("elements", "elements", reader),
                constructorMask,
                null
            )
        }
    }

    /**
     * Writes type, name and elements in that order; a null value is refused.
     */
    override fun toJson(writer: JsonWriter, value_: ApiNavigation.Section?) {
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

        writer.name("elements")
        listOfApiNavigationAdapter.toJson(writer, value_.elements)

        writer.endObject()
    }
}
