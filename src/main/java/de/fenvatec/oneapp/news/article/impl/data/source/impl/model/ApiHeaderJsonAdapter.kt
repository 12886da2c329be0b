/*
 * Converts ApiHeader to and from JSON with Moshi. fromJson reads type and content in one pass,
 * skipping unknown keys, and requires content to be present. toJson writes type, then content.
 * Nested blocks go through a list adapter built for FallbackProvider.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred

import fallback.FallbackProvider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@StabilityInferred(parameters = 0)
internal class ApiHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<ApiHeader>() {

    private val options: Options = Options.of("type", "content")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * The list adapter is looked up once, here, so the Moshi instance must already supply an
     * adapter for FallbackProvider when this adapter is created.
     */
    private val contentAdapter: JsonAdapter<List<FallbackProvider>> = moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")
    override fun fromJson(reader: JsonReader): ApiHeader {
        var type: String? = null
        var content: List<FallbackProvider>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)?:throw unexpectedNull("type", "type",reader)
                }
                1 -> {
                    // content must be present and non-null: a null throws here, and an absent key
                    // throws missingProperty when the object is built.
                    content = contentAdapter.fromJson(reader)?:throw unexpectedNull("content", "content",reader)
                }
                -1 -> {
                    // Unknown keys, for which selectName gives -1, are skipped, name and value
                    // alike.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The second call omits type so the default applies; for example, {"content":[]} gives
        // type "header" and an empty list.
        return type?.let {
            ApiHeader(
                type = it,
                content = content?: throw missingProperty(("content"),("content"),reader),
            )
        }?:let {  ApiHeader(
            content =  (content ?: throw missingProperty(("content"),("content"),reader)),
        ) }
    }
    override fun toJson(writer: JsonWriter, value: ApiHeader?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(ApiHeader)")
        }
    }
}
