/*
 * Reads and writes an ApiPaginatedTeasers object with the keys "type", "content" and "tracking",
 * handing each value to an adapter taken from Moshi. fromJson gathers the three values in one pass
 * and checks the required ones only after endObject. toJson writes all three keys in a fixed
 * order.
 */
package de.fenvatec.oneapp.news.feed.data.model

import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import fallback.FallbackProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ApiPaginatedTeasersJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPaginatedTeasers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content", "tracking")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The element type is the FallbackProvider interface, so which concrete provider each entry
     * becomes is decided by the adapter that Moshi supplies for it; elements are declared
     * nullable.
     */
    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")

    private val trackingAdapter: JsonAdapter<ApiTracking?> =
            moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")

    override fun fromJson(reader: JsonReader): ApiPaginatedTeasers {
        reader.beginObject()
        var type: String? = null
        var content: List<FallbackProvider?>? = null
        var tracking: ApiTracking? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                // Only tracking has no null check, so an absent key and an explicit null both
                // leave it null.
                2 -> tracking = trackingAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // type has no default here: {"content":[]} throws a missing-property error for type, and a
        // missing content throws in the same way.
        return ApiPaginatedTeasers(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            tracking = tracking,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiPaginatedTeasers?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        // The tracking key is written even when value.tracking is null; how that null is written
        // is left to trackingAdapter.
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ApiPaginatedTeasers)"
}
