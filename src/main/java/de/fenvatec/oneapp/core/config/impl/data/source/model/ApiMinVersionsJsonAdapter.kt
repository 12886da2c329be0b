/*
 * Converts ApiMinVersions to and from a JSON object with one android key, using a String adapter
 * obtained from Moshi. fromJson skips every other key and fails if android is null or never
 * appears. toJson always writes exactly that one key.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiMinVersionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiMinVersions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "android")

    /**
     * 36 is the length of "GeneratedJsonAdapter(ApiMinVersions)": 20 + 1 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("ApiMinVersions").append(')')

    }

    override fun `fromJson`(reader: JsonReader): ApiMinVersions {
        var android: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    android = stringAdapter.fromJson(reader)
                    // For {"android": null} this throws unexpectedNull inside the loop. For {} the
                    // loop ends with android still null, and missingProperty is thrown below.
                    if (android == null) {
                        throw Util.unexpectedNull("android", "android", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiMinVersions(
            android = android ?: throw Util.missingProperty("android", "android", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiMinVersions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value_.android)
        writer.endObject()
    }
}
