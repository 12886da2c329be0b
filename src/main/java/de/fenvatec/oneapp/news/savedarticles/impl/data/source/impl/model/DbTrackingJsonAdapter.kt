/*
 * Reads and writes a DbTracking as a JSON object with three optional keys, firebase, ivw and
 * elroNex, each holding a map. One Map<String, Any?> adapter serves all three keys. Values inside
 * each map come back as Moshi's generic types, such as Double for numbers and List or Map for
 * nested JSON.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DbTrackingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DbTracking>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("firebase", "ivw", "elroNex")
    /**
     * This single instance is used for all three keys. The "firebase" name passed here only labels
     * the lookup for Moshi.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "firebase")

    override fun toString(): String =
        buildString(32) { append("GeneratedJsonAdapter(DbTracking)") }

    override fun fromJson(reader: JsonReader): DbTracking {
        var firebase: Map<String, Any?>? = null
        var ivw: Map<String, Any?>? = null
        var elroNex: Map<String, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unlike the other adapters here, a missing key or an explicit null is not an error;
            // the field stays null.
            when (reader.selectName(options)) {
                0 -> firebase = mapAdapter.fromJson(reader)
                1 -> ivw = mapAdapter.fromJson(reader)
                2 -> elroNex = mapAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DbTracking(
            firebase = firebase,
            ivw = ivw,
            elroNex = elroNex,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DbTracking?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written on every call, whether or not their maps are null.
        writer.beginObject()
        writer.name("firebase")
        mapAdapter.toJson(writer, value_.firebase)
        writer.name("ivw")
        mapAdapter.toJson(writer, value_.ivw)
        writer.name("elroNex")
        mapAdapter.toJson(writer, value_.elroNex)
        writer.endObject()
    }
}
