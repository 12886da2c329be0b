/*
 * Converts between a JSON object and ApiOfferPageProduct with Moshi. fromJson reads keys in any
 * order into nullable locals, picking each field by its index in options and skipping unknown
 * keys. After the object closes, it builds the product and throws if productId, price or
 * currencyCode never appeared. offerId and introductory may be absent or null. toJson writes all
 * five names in one fixed order. The same string adapter serves both productId and currencyCode.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class ApiOfferPageProductJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOfferPageProduct>() {
  /**
   * The order of these names must match the indices 0 to 4 in fromJson, so reordering them would
   * send values to the wrong fields.
   */
  private val options: Options = Options.of("productId", "offerId", "price", "currencyCode",
      "introductory")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "productId")

  private val offerIdAdapter: JsonAdapter<String?> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "offerId")

  private val priceAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "price")

  private val introductoryAdapter: JsonAdapter<ApiOfferPageIntroductory?> =
      moshi.adapter(ApiOfferPageIntroductory::class.java, emptySet(), "introductory")

  public override fun fromJson(reader: JsonReader): ApiOfferPageProduct {
    var productId: String? = null
    var offerId: String? = null
    var price: Float? = null
    var currencyCode: String? = null
    var introductory: ApiOfferPageIntroductory? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a matching name or -1 otherwise: "price" gives 2, and an
      // unlisted key such as "title" gives -1.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while a missing key fails later
        // with missingProperty. A repeated key keeps the last value.
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
            "productId", reader)
        1 -> offerId = offerIdAdapter.fromJson(reader)
        2 -> price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        3 -> currencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencyCode",
            "currencyCode", reader)
        4 -> introductory = introductoryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after endObject, so the error for a missing field reports
    // the reader position after the whole object.
    return ApiOfferPageProduct(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        offerId = offerId,
        price = price ?: throw Util.missingProperty("price", "price", reader),
        currencyCode = currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode",
            reader),
        introductory = introductory
    )
  }

  /**
   * A null product is rejected rather than written as JSON null; the nullSafe wrapper handles
   * nulls instead.
   */
  public override fun toJson(writer: JsonWriter, value_: ApiOfferPageProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("offerId")
    offerIdAdapter.toJson(writer, value_.offerId)
    writer.name("price")
    priceAdapter.toJson(writer, value_.price)
    writer.name("currencyCode")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("introductory")
    introductoryAdapter.toJson(writer, value_.introductory)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length: 21 for "GeneratedJsonAdapter(" plus 19 for
   * "ApiOfferPageProduct" plus 1 for ")".
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiOfferPageProduct").append(')') }
}
