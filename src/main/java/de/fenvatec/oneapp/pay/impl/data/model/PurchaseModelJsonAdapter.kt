/*
 * Converts between a JSON object and PurchaseModel. fromJson collects type, skus and purchaseToken
 * in any order, skips unknown keys, and throws if any of the three is null or missing. The string
 * adapter is reused for type and purchaseToken, and skus goes through a List<String> adapter.
 * toJson writes type, skus and purchaseToken in that order.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class PurchaseModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseModel>() {
  /**
   * Indices 0, 1 and 2 in fromJson follow this order exactly.
   */
  private val options: Options = Options.of("type", "skus", "purchaseToken")

  /**
   * Used for both type and purchaseToken, so both must be non-null JSON strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "type")

  private val skusAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "skus")

  public override fun fromJson(reader: JsonReader): PurchaseModel {
    var type: String? = null
    var skus: List<String>? = null
    var purchaseToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // An empty array is accepted as an empty list; only null or absence fails.
        1 -> skus = skusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skus", "skus",
            reader)
        2 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseToken",
            "purchaseToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"type":"x","skus":[]} reaches this point without purchaseToken and throws
    // missingProperty for it.
    return PurchaseModel(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        skus = skus ?: throw Util.missingProperty("skus", "skus", reader),
        purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
            "purchaseToken", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PurchaseModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("skus")
    skusAdapter.toJson(writer, value_.skus)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value_.purchaseToken)
    writer.endObject()
  }

  /**
   * 35 = 21 for "GeneratedJsonAdapter(" + 13 for "PurchaseModel" + 1 for ")".
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PurchaseModel").append(')') }
}
