/*
 * Reads and writes ApiAuthor with Moshi by matching the six JSON keys against options and passing
 * each value to a per-type adapter. fromJson collects the fields into locals and tracks in mask0
 * whether the defaulted type was seen. It then calls either the primary constructor or, when type
 * is absent, a reflected Kotlin default-argument constructor that the mask tells to apply
 * "author". toJson writes every property in declaration order.
 */
package de.fenvatec.oneapp.oneapp.author.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import java.lang.reflect.Constructor

internal class ApiAuthorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAuthor>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "name",
        "image",
        "jobTitle",
        "description",
        "contactReferences",
    )

    /**
     * Also used for name; both are non-null strings, so a JSON null for either makes fromJson
     * throw.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    private val imageAdapter: JsonAdapter<ApiImage?> = moshi.adapter(
        ApiImage::class.java,
        emptySet(),
        "image"
    )

    /**
     * Shared by jobTitle and description, which both allow null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "jobTitle"
    )

    private val contactReferencesAdapter: JsonAdapter<ApiContactReferences?> = moshi.adapter(
        ApiContactReferences::class.java,
        emptySet(),
        "contactReferences"
    )

    /**
     * Looked up on first use of the default-argument path and then reused. It is volatile so a
     * lookup made on one thread is seen by others; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiAuthor>? = null

    override fun toString(): String =
        buildString(capacity = 31) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ApiAuthor")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ApiAuthor {
        var `type`: String? = null
        var name: String? = null
        var image: ApiImage? = null
        var jobTitle: String? = null
        var description: String? = null
        var contactReferences: ApiContactReferences? = null
        // A set bit means the matching defaulted parameter still needs its default; only bit 0
        // (type) is used, and -1 starts with all bits set.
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
                    // -1 and 0x1.inv() gives 0xFFFFFFFE, the value checked after the loop.
                    mask0 = mask0 and 0x0000001.inv()
                }
                1 -> name = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                2 -> image = imageAdapter.fromJson(reader)
                3 -> jobTitle = stringAdapter.fromJson(reader)
                4 -> description = stringAdapter.fromJson(reader)
                // A key seen twice keeps its last value.
                5 -> contactReferences = contactReferencesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"A"} leaves mask0 at -1, so the else branch builds the author with type
        // "author", while {"type":"x","name":"A"} clears bit 0 and takes this direct call. The
        // cast holds because bit 0 is cleared only after a non-null type was assigned.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            ApiAuthor(
                `type` = `type` as String,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                image = image,
                jobTitle = jobTitle,
                description = description,
                contactReferences = contactReferences
            )
        } else {
            val localConstructor: Constructor<ApiAuthor> = this.constructorRef ?:
                ApiAuthor::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                ApiImage::class.java, String::class.java, String::class.java,
                ApiContactReferences::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the reflected signature: the six properties, the mask, then null
            // for the marker parameter.
            localConstructor.newInstance(
                `type`,
                name ?: throw Util.missingProperty("name", "name", reader),
                image,
                jobTitle,
                description,
                contactReferences,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiAuthor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.`type`)
        writer.name("name")
        typeAdapter.toJson(writer, value_.name)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("jobTitle")
        stringAdapter.toJson(writer, value_.jobTitle)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("contactReferences")
        contactReferencesAdapter.toJson(writer, value_.contactReferences)
        writer.endObject()
    }
}
