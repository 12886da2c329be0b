/*
 * Maps a JSON object with a single "purchases" array to PurchaseListModel and back. fromJson hands
 * the array to a list adapter, which reads each element as a PurchaseModel, and it ignores other
 * keys. The array is required and may be empty, but it may not be null. toJson writes the one
 * field inside a new object.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class PurchaseListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseListModel>() {
  private val options: Options = Options.of("purchases")

  /**
   * The parameterized List<PurchaseModel> type makes Moshi build a list adapter that delegates
   * each element to the adapter for PurchaseModel.
   */
  private val purchasesAdapter: JsonAdapter<List<PurchaseModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseModel::class.java),
      emptySet(), "purchases")

  public override fun fromJson(reader: JsonReader): PurchaseListModel {
    var purchases: List<PurchaseModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "purchases": null throws unexpectedNull here, and a missing key throws missingProperty
        // after endObject.
        0 -> purchases = purchasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchases",
            "purchases", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PurchaseListModel(
        purchases = purchases ?: throw Util.missingProperty("purchases", "purchases", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PurchaseListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchases")
    purchasesAdapter.toJson(writer, value_.purchases)
    writer.endObject()
  }

  /**
   * 39 = 21 for "GeneratedJsonAdapter(" + 17 for "PurchaseListModel" + 1 for ")".
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PurchaseListModel").append(')') }
}
