/*
 * Converts StoredLastSearchTerms to and from a JSON object holding a single searchTerms array,
 * handing the list to a Moshi adapter for List<String>. fromJson skips unknown keys and fails when
 * searchTerms is null or missing; toJson rejects a null value.
 */
package de.fenvatec.oneapp.oneapp.search.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoredLastSearchTermsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoredLastSearchTerms>() {
    /**
     * Index 0 from selectName means the key matched searchTerms.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "searchTerms"
    )

    private val searchTermsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "searchTerms"
    )

    override fun fromJson(reader: JsonReader): StoredLastSearchTerms {
        reader.beginObject()
        var searchTerms: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws unexpectedNull here, which differs from the
                // missingProperty error raised after the loop when the key never appears.
                0 -> searchTerms = searchTermsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("searchTerms", "searchTerms", reader)
            }
        }
        reader.endObject()
        return StoredLastSearchTerms(
            searchTerms = searchTerms ?: throw Util.missingProperty(
                "searchTerms",
                "searchTerms",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoredLastSearchTerms?) {
        // Callers that need to write null must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("searchTerms")
        searchTermsAdapter.toJson(writer, value_.searchTerms)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StoredLastSearchTerms)"
}
