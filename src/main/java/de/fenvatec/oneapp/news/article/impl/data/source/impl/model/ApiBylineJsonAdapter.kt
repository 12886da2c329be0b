/*
 * Converts ApiByline to and from JSON with Moshi. fromJson reads the object in one pass, matching
 * keys against a fixed option table into local variables and skipping unknown keys, then builds
 * the object. toJson writes all three fields in a fixed order.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred

import de.fenvatec.oneapp.core.shared.data.model.ApiText

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@StabilityInferred(parameters = 0)
internal class ApiBylineJsonAdapter(moshi: Moshi) : JsonAdapter<ApiByline>() {

    /**
     * The position of each name is the index selectName returns: 0 type, 1 plainText, 2
     * structuredText. The when branches in fromJson rely on this order.
     */
    private val options: Options = Options.of("type", "plainText", "structuredText")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val structuredTextAdapter: JsonAdapter<ApiText> = moshi.adapter(ApiText::class.java, emptySet(), "structuredText")
    override fun fromJson(reader: JsonReader): ApiByline {
        var type: String? = null
        var plainText: String? = null
        var structuredText: ApiText? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null type throws, but an absent type is allowed and gets the
                    // constructor default.
                    type = stringAdapter.fromJson(reader)?:throw unexpectedNull("type", "type",reader)
                }
                1 -> {
                    plainText = stringAdapter.fromJson(reader)?:throw unexpectedNull("plainText", "plainText",reader)
                }
                2 -> {
                    structuredText = structuredTextAdapter.fromJson(reader)
                }
                -1 -> {
                    // Keys not in options give -1; both the name and its value are skipped so
                    // reading resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Kotlin applies a default only when the argument is omitted, so two calls are needed:
        // {"plainText":"A"} takes the second and gets type "byline". plainText is required in
        // both: if it is absent, missingProperty is thrown; an explicit null already threw above.
        return  type?.let {
            ApiByline(
                type = it,
                plainText = plainText?: throw missingProperty(("plainText"),("plainText"),reader),
                structuredText = structuredText,
            )
        }?:let {  ApiByline(
            plainText = (plainText ?: throw missingProperty(("plainText"),("plainText"),reader)),
            structuredText = structuredText,
        ) }
    }
    override fun toJson(writer: JsonWriter, value: ApiByline?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("plainText")
        stringAdapter.toJson(writer, value.plainText)
        writer.name("structuredText")
        structuredTextAdapter.toJson(writer, value.structuredText)
        writer.endObject()
    }
    override fun toString(): String {
        // 31 is the exact length of the appended text.
        return buildString(31) {
            append("GeneratedJsonAdapter(ApiByline)")
        }
    }
}
