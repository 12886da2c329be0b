/*
 * Converts ApiOfferPageIntroductory to and from a JSON object with price, paymentMode,
 * numberOfPeriods and periodUnit keys, each handled by its own Moshi adapter. fromJson gathers the
 * values into nullable locals in whatever order the keys arrive, and builds the object only after
 * the JSON object ends. Every key is required: an explicit null fails at once with unexpectedNull,
 * and a key that never appears fails with missingProperty. toJson always writes all four keys in a
 * fixed order.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import pricing.PaymentMode
import pricing.PeriodUnit

internal class ApiOfferPageIntroductoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiOfferPageIntroductory>() {
  /**
   * Indices 0 to 3 here match the when branches in fromJson, so a change to the order of names
   * must also be made there.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("price", "paymentMode", "numberOfPeriods", "periodUnit")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "price")

  private val paymentModeAdapter: JsonAdapter<PaymentMode> = moshi.adapter(PaymentMode::class.java,
      emptySet(), "paymentMode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "numberOfPeriods")

  private val periodUnitAdapter: JsonAdapter<PeriodUnit> = moshi.adapter(PeriodUnit::class.java,
      emptySet(), "periodUnit")

  override fun fromJson(reader: JsonReader): ApiOfferPageIntroductory? {
    // The locals start as null so that the end-of-object check can tell a missing key from one
    // that was read.
    var price: Float? = null
    var paymentMode: PaymentMode? = null
    var numberOfPeriods: Int? = null
    var periodUnit: PeriodUnit? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> price = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        1 -> paymentMode = paymentModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMode",
            "paymentMode", reader)
        2 -> numberOfPeriods = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfPeriods",
            "numberOfPeriods", reader)
        3 -> periodUnit = periodUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periodUnit", "periodUnit",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with price, paymentMode and numberOfPeriods but no periodUnit ends
    // the loop with periodUnit still null, so missingProperty is thrown for periodUnit.
    return ApiOfferPageIntroductory(
        price = price ?: throw Util.missingProperty("price", "price", reader),
        paymentMode = paymentMode ?: throw Util.missingProperty("paymentMode", "paymentMode",
            reader),
        numberOfPeriods = numberOfPeriods ?: throw Util.missingProperty("numberOfPeriods",
            "numberOfPeriods", reader),
        periodUnit = periodUnit ?: throw Util.missingProperty("periodUnit", "periodUnit", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiOfferPageIntroductory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("price")
    floatAdapter.toJson(writer, value_.price)
    writer.name("paymentMode")
    paymentModeAdapter.toJson(writer, value_.paymentMode)
    writer.name("numberOfPeriods")
    intAdapter.toJson(writer, value_.numberOfPeriods)
    writer.name("periodUnit")
    periodUnitAdapter.toJson(writer, value_.periodUnit)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ApiOfferPageIntroductory").append(')')
    }
}
