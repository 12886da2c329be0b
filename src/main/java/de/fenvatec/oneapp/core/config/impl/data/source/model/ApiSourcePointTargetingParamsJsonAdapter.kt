/*
 * Maps the one-field ApiSourcePointTargetingParams to and from JSON. Because language is nullable,
 * fromJson has no required-field checks, and an empty object decodes to language = null. Unknown
 * keys are skipped with their values.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ApiSourcePointTargetingParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiSourcePointTargetingParams>() {

    private val options = JsonReader.Options.of("language")

    private val languageAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "language")

    override fun fromJson(reader: JsonReader): ApiSourcePointTargetingParams {
        var language: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check: a JSON null and a repeated key both just overwrite language.
                0 -> language = languageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiSourcePointTargetingParams(
            language = language,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiSourcePointTargetingParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("language")
        // A null language still reaches the writer, whose serializeNulls setting decides whether
        // the pair appears.
        languageAdapter.toJson(writer, value.language)
        writer.endObject()
    }

    /**
     * 51 is 21 prefix characters, 29 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ApiSourcePointTargetingParams").append(')')
    }
}
