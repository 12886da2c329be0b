/*
 * Converts ApiOfferPageLocale to and from a JSON object with two required string keys, region and
 * language. fromJson reads the keys into locals and builds the model only after the object closes,
 * so a missing or null key fails with an error naming that key. toJson writes both keys in a fixed
 * order.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ApiOfferPageLocaleJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOfferPageLocale>() {
	/**
	 * The order here sets the indices selectName returns: 0 for region, 1 for language and -1 for
	 * any other key.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("region", "language")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "region")

	public override fun fromJson(reader: JsonReader): ApiOfferPageLocale {
		var region: String? = null
		var language: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> region = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region", reader)
				1 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ApiOfferPageLocale(
			region = region ?: throw Util.missingProperty("region", "region", reader),
			language = language ?: throw Util.missingProperty("language", "language", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, value_: ApiOfferPageLocale?) {
		if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		writer.beginObject()
		writer.name("region")
		stringAdapter.toJson(writer, value_.region)
		writer.name("language")
		stringAdapter.toJson(writer, value_.language)
		writer.endObject()
	}

	/**
	 * Capacity 40 is the exact length of the result: 21 prefix characters, 18 for the name and 1
	 * bracket.
	 */
	public override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("ApiOfferPageLocale").append(')') }
}
