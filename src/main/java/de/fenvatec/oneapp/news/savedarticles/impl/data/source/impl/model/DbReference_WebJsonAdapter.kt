/*
 * Converts a DbReference.Web to and from a JSON object with two keys, href and isTrusted, both
 * required and non-null. Both value adapters are looked up once from the given Moshi, and fromJson
 * and toJson only pass work to them. toJson writes the same two keys that fromJson reads, so
 * written output reads back in.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DbReference_WebJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DbReference.Web>() {
    /**
     * The order of these names sets the indices matched in fromJson: 0 is href and 1 is isTrusted.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "isTrusted")
    private val hrefAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "href")
    private val isTrustedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isTrusted")

    override fun toString(): String =
        buildString(37) { append("GeneratedJsonAdapter(DbReference.Web)") }

    override fun fromJson(reader: JsonReader): DbReference.Web {
        var href: String? = null
        var isTrusted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options returns -1, and the key and its value are skipped. If a
            // key repeats, the last value wins. An explicit JSON null throws at once.
            when (reader.selectName(options)) {
                0 -> href = hrefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
                1 -> isTrusted = isTrustedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isTrusted", "isTrusted", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DbReference.Web(
            href = href ?: throw Util.missingProperty("href", "href", reader),
            isTrusted = isTrusted ?: throw Util.missingProperty("isTrusted", "isTrusted", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DbReference.Web?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        hrefAdapter.toJson(writer, value_.href)
        writer.name("isTrusted")
        isTrustedAdapter.toJson(writer, value_.isTrusted)
        writer.endObject()
    }
}
