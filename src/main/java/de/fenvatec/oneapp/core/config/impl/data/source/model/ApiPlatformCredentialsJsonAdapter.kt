/*
 * Reads and writes ApiPlatformCredentials, whose only key is android, with the nested object
 * delegated to Moshi's adapter for ApiCredentials. The result is never null: parsing either
 * returns an object or throws.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiPlatformCredentialsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPlatformCredentials>() {

    /**
     * Only "android" is matched; selectName returns 0 for it and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    private val androidAdapter: JsonAdapter<ApiCredentials> = moshi.adapter(
        de.fenvatec.oneapp.core.config.impl.data.source.model.ApiCredentials::class.java,
        emptySet(),
        "android"
    )

    /**
     * 21 prefix characters + 22 for the class name + 1 give 44.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ApiPlatformCredentials").append(')')
    }

    /**
     * An explicit null for android, or no android key at all, raises a JsonDataException. Unknown
     * keys are skipped.
     */
    override fun fromJson(reader: JsonReader): ApiPlatformCredentials {
        var localAndroid: ApiCredentials? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localAndroid = androidAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "android",
                        "android",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        return ApiPlatformCredentials(
            android = localAndroid ?: throw Util.missingProperty("android", "android", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPlatformCredentials?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes the single android key; a null argument is rejected first.
        writer.beginObject()
        writer.name("android")
        androidAdapter.toJson(writer, value_.android)

        writer.endObject()
    }
}
