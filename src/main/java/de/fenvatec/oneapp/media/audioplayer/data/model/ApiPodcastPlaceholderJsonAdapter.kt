/*
 * Reads and writes ApiPodcastPlaceholder as a JSON object with the string fields type and url,
 * both required and non-null. Parsing fills two nullable locals while scanning keys, then builds
 * the object after endObject; writing emits the two fields in fixed order, type first.
 */
package de.fenvatec.oneapp.media.audioplayer.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ApiPodcastPlaceholderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPodcastPlaceholder>() {

    /**
     * Name table for selectName: index 0 is type, 1 is url, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): ApiPodcastPlaceholder {
        reader.beginObject()
        var type: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here; a key repeated in the object just overwrites the earlier
                // value.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown keys and their values are skipped, so {"type":"a","url":"b","x":1}
                    // still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, and the object fails here with a
        // missing-property error.
        return ApiPodcastPlaceholder(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPodcastPlaceholder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(43)
            .append("GeneratedJsonAdapter(").append("ApiPodcastPlaceholder").append(')')
            .toString()
    }
}
