/*
 * Converts ApiSourcePoint to and from JSON by giving each field to a Moshi adapter fetched once in
 * the constructor. fromJson reads keys in any order into nullable locals and builds the object
 * only after endObject, so required fields can be checked once the whole object is read.
 * privacyManagerId, accountId and vendors are required, while propertyName may be absent or null.
 * toJson writes all four names in a fixed order.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class ApiSourcePointJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSourcePoint>() {

    /**
     * selectName returns the position in this list, so the when branches in fromJson depend on
     * this order: 0 is privacyManagerId and 3 is vendors.
     */
    private val options = JsonReader.Options.of("privacyManagerId", "accountId", "propertyName", "vendors")

    private val privacyManagerIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "privacyManagerId")

    private val accountIdAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "accountId")

    private val propertyNameAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "propertyName")

    private val vendorsAdapter = moshi.adapter<ApiSourcePointVendors>(ApiSourcePointVendors::class.java, emptySet(), "vendors")

    override fun fromJson(reader: JsonReader): ApiSourcePoint {
        var privacyManagerId: String? = null
        var accountId: Int? = null
        var propertyName: String? = null
        var vendors: ApiSourcePointVendors? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here with unexpectedNull, and an absent key
                // is caught later by missingProperty. If a key repeats, the last value wins.
                0 -> privacyManagerId = privacyManagerIdAdapter.fromJson(reader) ?: throw unexpectedNull("privacyManagerId", "privacyManagerId", reader)
                1 -> accountId = accountIdAdapter.fromJson(reader) ?: throw unexpectedNull("accountId", "accountId", reader)
                // propertyName has no null check, so a JSON null and a missing key both leave it
                // null.
                2 -> propertyName = propertyNameAdapter.fromJson(reader)
                3 -> vendors = vendorsAdapter.fromJson(reader) ?: throw unexpectedNull("vendors", "vendors", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName must come first,
                    // and then skipValue drops the value with any nesting.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiSourcePoint(
            privacyManagerId = privacyManagerId ?: throw missingProperty("privacyManagerId", "privacyManagerId", reader),
            accountId = accountId ?: throw missingProperty("accountId", "accountId", reader),
            propertyName = propertyName,
            vendors = vendors ?: throw missingProperty("vendors", "vendors", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiSourcePoint?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("privacyManagerId")
        privacyManagerIdAdapter.toJson(writer, value.privacyManagerId)
        writer.name("accountId")
        accountIdAdapter.toJson(writer, value.accountId)
        writer.name("propertyName")
        // A null propertyName is still passed to the writer, whose serializeNulls setting decides
        // whether the pair appears.
        propertyNameAdapter.toJson(writer, value.propertyName)
        writer.name("vendors")
        vendorsAdapter.toJson(writer, value.vendors)
        writer.endObject()
    }

    /**
     * Capacity 36 is the result's length: 21 characters of prefix, 14 for ApiSourcePoint and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ApiSourcePoint").append(')')
    }
}
