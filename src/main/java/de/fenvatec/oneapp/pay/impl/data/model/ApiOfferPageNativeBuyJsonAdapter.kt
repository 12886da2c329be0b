/*
 * Converts ApiOfferPageNativeBuy to and from JSON. The nested product goes to
 * ApiOfferPageProduct's adapter and trackingInfo goes to a map adapter. product is required: a
 * null value throws at once, and an absent key throws after the object closes. trackingInfo is
 * optional, so an absent or null value leaves it null.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiOfferPageNativeBuyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOfferPageNativeBuy>() {
	private val options: JsonReader.Options = JsonReader.Options.of("product", "trackingInfo")
	private val productAdapter: JsonAdapter<ApiOfferPageProduct> = moshi.adapter(ApiOfferPageProduct::class.java, emptySet(), "product")
	/**
	 * Values typed Any decode as Moshi's plain JSON types: maps, lists, strings, doubles and
	 * booleans.
	 */
	private val trackingInfoAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "trackingInfo")

	public override fun fromJson(reader: JsonReader): ApiOfferPageNativeBuy {
		var product: ApiOfferPageProduct? = null
		var trackingInfo: Map<String, Any>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
				// There is no null check here, unlike product, because the field is nullable. A
				// repeated key overwrites the earlier value.
				1 -> trackingInfo = trackingInfoAdapter.fromJson(reader)
				-1 -> {
					// Unknown keys are skipped, first the name and then the value, so the reader
					// lands on the next key.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ApiOfferPageNativeBuy(
			product = product ?: throw Util.missingProperty("product", "product", reader),
			trackingInfo = trackingInfo
		)
	}

	public override fun toJson(writer: JsonWriter, value_: ApiOfferPageNativeBuy?) {
		if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("product")
		productAdapter.toJson(writer, value_.product)
		writer.name("trackingInfo")
		trackingInfoAdapter.toJson(writer, value_.trackingInfo)
		writer.endObject()
	}

	public override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("ApiOfferPageNativeBuy").append(')') }
}
