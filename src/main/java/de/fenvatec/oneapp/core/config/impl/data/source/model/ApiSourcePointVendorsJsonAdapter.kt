/*
 * Converts ApiSourcePointVendors to and from JSON. Only adjust is required; the six other vendor
 * keys decode to null when missing or null. All seven keys share the ApiSourcePointVendor type, so
 * two Moshi adapters serve them: one for adjust and one shared by the six nullable keys in both
 * fromJson and toJson. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class ApiSourcePointVendorsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSourcePointVendors>() {

    /**
     * selectName returns the position in this list, so branches 0 to 6 in fromJson depend on this
     * order; for example, "agof" yields 3.
     */
    private val options = JsonReader.Options.of(
        "firebase",
        "adjust",
        "googleAnalytics",
        "agof",
        "ivw",
        "elronex",
        "taboola",
    )

    /**
     * This adapter reads and writes every nullable vendor, not only firebase.
     */
    private val firebaseAdapter = moshi.adapter<ApiSourcePointVendor?>(ApiSourcePointVendor::class.java, emptySet(), "firebase")

    /**
     * Same value type as the shared adapter; only the null check in fromJson makes adjust
     * required.
     */
    private val adjustAdapter = moshi.adapter<ApiSourcePointVendor>(ApiSourcePointVendor::class.java, emptySet(), "adjust")

    override fun fromJson(reader: JsonReader): ApiSourcePointVendors {
        var firebase: ApiSourcePointVendor? = null
        var adjust: ApiSourcePointVendor? = null
        var googleAnalytics: ApiSourcePointVendor? = null
        var agof: ApiSourcePointVendor? = null
        var ivw: ApiSourcePointVendor? = null
        var elronex: ApiSourcePointVendor? = null
        var taboola: ApiSourcePointVendor? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> firebase = firebaseAdapter.fromJson(reader)
                // Only this branch has a null check, so {"adjust": null} throws here, while null
                // is accepted for any other vendor.
                1 -> adjust = adjustAdapter.fromJson(reader) ?: throw unexpectedNull("adjust", "adjust", reader)
                2 -> googleAnalytics = firebaseAdapter.fromJson(reader)
                3 -> agof = firebaseAdapter.fromJson(reader)
                4 -> ivw = firebaseAdapter.fromJson(reader)
                5 -> elronex = firebaseAdapter.fromJson(reader)
                6 -> taboola = firebaseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that lacks adjust fails here with missingProperty, even if all six other
        // vendors are present.
        return ApiSourcePointVendors(
            firebase = firebase,
            adjust = adjust ?: throw missingProperty("adjust", "adjust", reader),
            googleAnalytics = googleAnalytics,
            agof = agof,
            ivw = ivw,
            elronex = elronex,
            taboola = taboola,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiSourcePointVendors?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("firebase")
        // Null vendors are still passed to the writer, whose serializeNulls setting decides
        // whether they appear.
        firebaseAdapter.toJson(writer, value.firebase)
        writer.name("adjust")
        adjustAdapter.toJson(writer, value.adjust)
        writer.name("googleAnalytics")
        firebaseAdapter.toJson(writer, value.googleAnalytics)
        writer.name("agof")
        firebaseAdapter.toJson(writer, value.agof)
        writer.name("ivw")
        firebaseAdapter.toJson(writer, value.ivw)
        writer.name("elronex")
        firebaseAdapter.toJson(writer, value.elronex)
        writer.name("taboola")
        firebaseAdapter.toJson(writer, value.taboola)
        writer.endObject()
    }

    /**
     * 43 is the 21-character prefix, 21 for ApiSourcePointVendors and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ApiSourcePointVendors").append(')')
    }
}
