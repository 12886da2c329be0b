/*
 * Converts ApiOfferPageParams to and from a JSON object with five required keys, passing locale
 * and the products list to their own adapters. fromJson stores each recognised value in a nullable
 * local and skips unknown keys. Only after endObject does it check that every field arrived, so a
 * JSON null fails during the loop while an absent key fails at construction. toJson writes the
 * five keys in declaration order.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiOfferPageParamsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOfferPageParams>() {
	private val options: JsonReader.Options = JsonReader.Options.of("publication", "contentId", "channel", "locale", "products")
	/**
	 * This one String adapter is used for all three string fields: publication, contentId and
	 * channel.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "publication")
	private val localeAdapter: JsonAdapter<ApiOfferPageLocale> = moshi.adapter(ApiOfferPageLocale::class.java, emptySet(), "locale")
	/**
	 * Built from List<ApiOfferPageProduct>, so each array element goes through the product adapter
	 * that moshi provides.
	 */
	private val productsAdapter: JsonAdapter<List<ApiOfferPageProduct>> = moshi.adapter(Types.newParameterizedType(List::class.java, ApiOfferPageProduct::class.java), emptySet(), "products")

	public override fun fromJson(reader: JsonReader): ApiOfferPageParams {
		var publication: String? = null
		var contentId: String? = null
		var channel: String? = null
		var locale: ApiOfferPageLocale? = null
		var products: List<ApiOfferPageProduct>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// Indices follow options: 0 publication, 1 contentId, 2 channel, 3 locale, 4 products,
			// and -1 for unknown keys.
			when (reader.selectName(options)) {
				0 -> publication = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publication", "publication", reader)
				1 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId", "contentId", reader)
				2 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
				3 -> locale = localeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
				// An empty array is accepted; only a JSON null is rejected.
				4 -> products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: {"publication":"x"} alone throws for contentId, the first missing field
		// checked.
		return ApiOfferPageParams(
			publication = publication ?: throw Util.missingProperty("publication", "publication", reader),
			contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
			channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
			locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
			products = products ?: throw Util.missingProperty("products", "products", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, value_: ApiOfferPageParams?) {
		if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("publication")
		stringAdapter.toJson(writer, value_.publication)
		writer.name("contentId")
		stringAdapter.toJson(writer, value_.contentId)
		writer.name("channel")
		stringAdapter.toJson(writer, value_.channel)
		writer.name("locale")
		localeAdapter.toJson(writer, value_.locale)
		writer.name("products")
		productsAdapter.toJson(writer, value_.products)
		writer.endObject()
	}

	/**
	 * Capacity 40 matches the result's length: 21 + 18 + 1 characters.
	 */
	public override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("ApiOfferPageParams").append(')') }
}
