/*
 * Reads and writes ApiContactReferences with Moshi. All four properties are nullable without
 * defaults, so fromJson just fills locals and calls the constructor directly. Keys that never
 * appear are left null, and no mask or cached constructor is needed. toJson writes the four keys
 * in declaration order.
 */
package de.fenvatec.oneapp.oneapp.author.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiReference

internal class ApiContactReferencesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiContactReferences>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "facebook",
        "mailto",
        "rss",
        "twitter",
    )

    /**
     * Reused for rss and twitter, which share the ApiReference.Web type.
     */
    private val facebookAdapter: JsonAdapter<ApiReference.Web> = moshi.adapter(
        ApiReference.Web::class.java,
        emptySet(),
        "facebook"
    )

    private val mailtoAdapter: JsonAdapter<ApiReference.MailTo> = moshi.adapter(
        ApiReference.MailTo::class.java,
        emptySet(),
        "mailto"
    )

    override fun toString(): String =
        buildString(capacity = 42) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ApiContactReferences")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ApiContactReferences {
        var facebook: ApiReference.Web? = null
        var mailto: ApiReference.MailTo? = null
        var rss: ApiReference.Web? = null
        var twitter: ApiReference.Web? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> facebook = facebookAdapter.fromJson(reader)
                1 -> mailto = mailtoAdapter.fromJson(reader)
                // rss and twitter go through the facebook adapter, so changing that adapter
                // changes all three fields.
                2 -> rss = facebookAdapter.fromJson(reader)
                3 -> twitter = facebookAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key repeated in the JSON keeps its last value.
        return ApiContactReferences(
            facebook = facebook,
            mailto = mailto,
            rss = rss,
            twitter = twitter
        )
    }

    /**
     * Throws on a null value; callers wanting null output must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ApiContactReferences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facebook")
        facebookAdapter.toJson(writer, value_.facebook)
        writer.name("mailto")
        mailtoAdapter.toJson(writer, value_.mailto)
        writer.name("rss")
        facebookAdapter.toJson(writer, value_.rss)
        writer.name("twitter")
        facebookAdapter.toJson(writer, value_.twitter)
        writer.endObject()
    }
}
