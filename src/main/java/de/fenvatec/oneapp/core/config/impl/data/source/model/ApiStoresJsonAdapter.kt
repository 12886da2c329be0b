/*
 * Reads and writes ApiStores as a JSON object whose single required key, google, holds a reference
 * parsed by Moshi's ApiReference adapter. Unknown keys are skipped, and a null or absent google
 * value makes reading fail.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import de.fenvatec.oneapp.core.shared.data.model.ApiReference

@StabilityInferred(parameters = 0)
class ApiStoresJsonAdapter(moshi: Moshi) : JsonAdapter<ApiStores>() {
    private val options: Options
    private val referenceAdapter: JsonAdapter<ApiReference>

    init {
        val jsonOptions = Options.of("google")
        this.options = jsonOptions
        val adapter: JsonAdapter<ApiReference> = moshi.adapter(ApiReference::class.java, emptySet(), "google")
        this.referenceAdapter = adapter
    }

    override fun fromJson(reader: JsonReader): ApiStores {
        reader.beginObject()
        var apiReference: ApiReference? = null
        while (reader.hasNext()) {
            // Unknown name: skip it together with its value
            if (reader.selectName(this.options) == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                // With one option name, any non-negative result is index 0, google; if the key
                // repeats, the last value wins.
                apiReference = this.referenceAdapter.fromJson(reader)
                // An explicit null fails here, with a different error than a missing key below.
                if (apiReference == null) {
                    throw Util.unexpectedNull("google", "google", reader)
                }
            }
        }
        reader.endObject()
        // apiReference stays null only when google never appeared.
        if (apiReference != null) {
            return ApiStores(apiReference)
        }
        throw Util.missingProperty("google", "google", reader)
    }

    override fun toJson(writer: JsonWriter, value_: ApiStores?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes only the google key, even though reading tolerates extra ones.
        writer.beginObject()
        writer.name("google")
        this.referenceAdapter.toJson(writer, value_.google)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 31 matches the label length.
        return StringBuilder(31).apply { append("GeneratedJsonAdapter(ApiStores)") }.toString()
    }
}
