/*
 * Converts ApiOfferPageNativeLogin to and from a JSON object whose only known key is trackingInfo.
 * fromJson never fails on a missing or null trackingInfo; it just leaves the field null, and it
 * skips any other keys. toJson always writes the trackingInfo name, then hands the value, null or
 * not, to the map adapter.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class ApiOfferPageNativeLoginJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOfferPageNativeLogin>() {
	private val options: JsonReader.Options = JsonReader.Options.of("trackingInfo")
	private val trackingInfoAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "trackingInfo")

	public override fun fromJson(reader: JsonReader): ApiOfferPageNativeLogin {
		var trackingInfo: Map<String, Any>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// Index 0 is trackingInfo, the only entry in options; any other key gets -1.
				0 -> trackingInfo = trackingInfoAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ApiOfferPageNativeLogin(
			trackingInfo = trackingInfo
		)
	}

	public override fun toJson(writer: JsonWriter, value_: ApiOfferPageNativeLogin?) {
		if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("trackingInfo")
		trackingInfoAdapter.toJson(writer, value_.trackingInfo)
		writer.endObject()
	}

	/**
	 * Capacity 45 matches the result's length: 21 + 23 + 1 characters.
	 */
	public override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("ApiOfferPageNativeLogin").append(')') }
}
