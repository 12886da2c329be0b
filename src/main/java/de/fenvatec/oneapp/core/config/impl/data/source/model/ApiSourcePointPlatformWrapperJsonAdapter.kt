/*
 * Reads and writes the one-key wrapper object and passes the inner value to the ApiSourcePoint
 * adapter fetched from Moshi. Any other key in the wrapper is skipped with its value. The android
 * entry must be present and non-null, or fromJson throws.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class ApiSourcePointPlatformWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSourcePointPlatformWrapper>() {

    private val options = JsonReader.Options.of("android")

    private val androidAdapter = moshi.adapter<ApiSourcePoint>(ApiSourcePoint::class.java, emptySet(), "android")

    override fun fromJson(reader: JsonReader): ApiSourcePointPlatformWrapper {
        var android: ApiSourcePoint? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null android value throws here at once. An absent one throws after the object
                // ends, through missingProperty.
                0 -> android = androidAdapter.fromJson(reader) ?: throw unexpectedNull("android", "android", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name was already skipped just above, so this drops the value that
                    // belongs to the unknown key and keeps the loop on key boundaries.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiSourcePointPlatformWrapper(
            android = android ?: throw missingProperty("android", "android", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiSourcePointPlatformWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("android")
        androidAdapter.toJson(writer, value.android)
        writer.endObject()
    }

    /**
     * 51 is 21 prefix characters, 29 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ApiSourcePointPlatformWrapper").append(')')
    }
}
