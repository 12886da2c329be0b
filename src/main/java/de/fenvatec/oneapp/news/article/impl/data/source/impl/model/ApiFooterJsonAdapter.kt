/*
 * Converts ApiFooter to and from JSON with Moshi. fromJson scans the object once, storing matched
 * keys in local variables and skipping unknown ones, then builds the footer. toJson writes type,
 * notice and link in that order. No field is required, so an empty object parses.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred

import de.fenvatec.oneapp.core.shared.data.model.ApiTextLink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

@StabilityInferred(parameters = 0)
internal class ApiFooterJsonAdapter(moshi: Moshi) : JsonAdapter<ApiFooter>() {

    private val options: Options = Options.of("type", "copyrightNotice", "copyrightInformation")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val copyrightNoticeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "copyrightNotice")
    private val copyrightInformationAdapter: JsonAdapter<ApiTextLink?> = moshi.adapter(ApiTextLink::class.java, emptySet(), "copyrightInformation")
    override fun fromJson(reader: JsonReader): ApiFooter {
        var type: String? = null
        var copyrightNotice: String? = null
        var copyrightInformation: ApiTextLink? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Only an explicit null type throws; when the key is absent, the constructor
                    // default is used instead.
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",reader)
                }
                1 -> {
                    copyrightNotice = copyrightNoticeAdapter.fromJson(reader)
                }
                2 -> {
                    copyrightInformation = copyrightInformationAdapter.fromJson(reader)
                }
                -1 -> {
                    // -1 means the key is not in options; skipping its name and value keeps the
                    // reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return type?.let {
            ApiFooter(
                type = it,
                copyrightNotice = copyrightNotice,
                copyrightInformation = copyrightInformation,
            )
        } ?: let { ApiFooter(
            copyrightNotice = copyrightNotice,
            copyrightInformation = copyrightInformation,
        ) }
    }
    override fun toJson(writer: JsonWriter, value: ApiFooter?) {
        if (value == null)
            // Null values are refused; as the message says, callers must wrap the adapter with
            // nullSafe to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("copyrightNotice")
        copyrightNoticeAdapter.toJson(writer, value.copyrightNotice)
        writer.name("copyrightInformation")
        copyrightInformationAdapter.toJson(writer, value.copyrightInformation)
        writer.endObject()
    }
    override fun toString(): String {
        // 31 matches the length of the fixed text.
        return buildString(31) {
            append("GeneratedJsonAdapter(ApiFooter)")
        }
    }
}
