/*
 * Reads and writes ApiStaticTracking as a JSON object with three required keys, each holding a
 * tracking value. Names are matched by index against a fixed option list. One ApiTracking adapter,
 * taken from Moshi at construction, parses and writes all three values. Reading fails on an
 * explicit null or a missing key.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

@StabilityInferred(parameters = 0)
internal class ApiStaticTrackingJsonAdapter(moshi: Moshi) : JsonAdapter<ApiStaticTracking>() {
    private val options: Options
    private val trackingAdapter: JsonAdapter<ApiTracking>

    init {
        // Option indices follow this order, so 0, 1 and 2 in fromJson mean consentLayer, bookmarks
        // and readArticles; reordering here means changing those branches too.
        val jsonOptions = Options.of("consentLayer", "bookmarks", "readArticles")
        this.options = jsonOptions
        // All three keys hold the same type, so this one adapter serves them all.
        val adapter: JsonAdapter<ApiTracking> = moshi.adapter(ApiTracking::class.java, emptySet(), "consentLayer")
        this.trackingAdapter = adapter
    }

    override fun fromJson(reader: JsonReader): ApiStaticTracking {
        reader.beginObject()
        var consentLayer: ApiTracking? = null
        var bookmarks: ApiTracking? = null
        var readArticles: ApiTracking? = null
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value, since each branch simply
            // reassigns.
            when (reader.selectName(this.options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    consentLayer = this.trackingAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once, with a different error than a key
                    // that never appears.
                    if (consentLayer == null) {
                        throw Util.unexpectedNull("consentLayer", "consentLayer", reader)
                    }
                }
                1 -> {
                    bookmarks = this.trackingAdapter.fromJson(reader)
                    if (bookmarks == null) {
                        throw Util.unexpectedNull("bookmarks", "bookmarks", reader)
                    }
                }
                2 -> {
                    readArticles = this.trackingAdapter.fromJson(reader)
                    if (readArticles == null) {
                        throw Util.unexpectedNull("readArticles", "readArticles", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Keys never seen are reported only after the object is closed, in the order consentLayer,
        // bookmarks, readArticles, so only the first absent key is named.
        if (consentLayer == null) {
            throw Util.missingProperty("consentLayer", "consentLayer", reader)
        }
        if (bookmarks == null) {
            throw Util.missingProperty("bookmarks", "bookmarks", reader)
        }
        if (readArticles != null) {
            return ApiStaticTracking(consentLayer, bookmarks, readArticles)
        }
        throw Util.missingProperty("readArticles", "readArticles", reader)
    }

    override fun toJson(writer: JsonWriter, value_: ApiStaticTracking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in option order, whatever order they were read in.
        writer.beginObject()
        writer.name("consentLayer")
        this.trackingAdapter.toJson(writer, value_.consentLayer)
        writer.name("bookmarks")
        this.trackingAdapter.toJson(writer, value_.bookmarks)
        writer.name("readArticles")
        this.trackingAdapter.toJson(writer, value_.readArticles)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 is exactly the length of the label, so the builder never grows.
        return StringBuilder(39).apply { append("GeneratedJsonAdapter(ApiStaticTracking)") }.toString()
    }
}
