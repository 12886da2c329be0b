/*
 * Converts ApiVendor to and from a JSON object with "id", "name" and "purposes". fromJson matches
 * each key by its index in the options, skips unknown keys, and accepts null or absent values for
 * id and purposes. name must be present and non-null. toJson writes all three keys, passing nulls
 * on to the adapters for id and purposes.
 */
package de.fenvatec.oneapp.news.embed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiVendorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiVendor>() {
    private val options: Options = Options.of("id", "name", "purposes")

    /**
     * Used only for id, whose value may be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val purposesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "purposes")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiVendor").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiVendor {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var purposes: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here, so an explicit null and an absent key both leave id null;
                // the same holds for purposes.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                2 -> purposes = purposesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only name can fail at this point. For example, {"id":null,"purposes":[]} throws
        // missingProperty for name.
        return ApiVendor(
            id = id,
            name = name ?: throw missingProperty("name", "name", reader),
            purposes = purposes
        )
    }

    /**
     * All three keys are written even when id or purposes is null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiVendor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("purposes")
        purposesAdapter.toJson(writer, value_.purposes)
        writer.endObject()
    }
}
