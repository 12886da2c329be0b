/*
 * Decodes and encodes ApiSourcePointVendor objects with one Moshi adapter per field. Both fields
 * are required. fromJson fills nullable locals while it reads keys in any order, then throws
 * missingProperty after endObject for any field that never appeared. For example, {"id":"x"} fails
 * on restartRequired.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class ApiSourcePointVendorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSourcePointVendor>() {

    private val options = JsonReader.Options.of("id", "restartRequired")

    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val restartRequiredAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "restartRequired")

    override fun fromJson(reader: JsonReader): ApiSourcePointVendor {
        var id: String? = null
        var restartRequired: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                // A key present with a JSON null throws unexpectedNull here, which differs from
                // the missingProperty thrown when the key is absent. A repeated key keeps its last
                // value.
                1 -> restartRequired = restartRequiredAdapter.fromJson(reader) ?: throw unexpectedNull("restartRequired", "restartRequired", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume unmatched names, so skipName must run before
                    // skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiSourcePointVendor(
            id = id ?: throw missingProperty("id", "id", reader),
            restartRequired = restartRequired ?: throw missingProperty("restartRequired", "restartRequired", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiSourcePointVendor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("restartRequired")
        restartRequiredAdapter.toJson(writer, value.restartRequired)
        writer.endObject()
    }

    /**
     * 42 is the 21-character prefix, 20 for ApiSourcePointVendor and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ApiSourcePointVendor").append(')')
    }
}
