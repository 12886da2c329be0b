/*
 * Converts PurchaseList to and from a JSON object with a required packageName string and a
 * required purchases object. A Purchases adapter obtained from moshi handles the purchases value,
 * so its inapp and subs lists are read and written there.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Code written by moshi-kotlin-codegen.
internal class PurchaseListJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("packageName", "purchases")

  /**
   * Non-null string adapter, so packageName may not be null in JSON.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "packageName")

  /**
   * Resolved from moshi by type, so the field mapping of Purchases, including the inapp name,
   * applies.
   */
  private val purchasesAdapter: JsonAdapter<Purchases> = moshi.adapter<Purchases>(Purchases::class.java, emptySet(), "purchases")

  override fun fromJson(reader: JsonReader): PurchaseList {
    var packageName: String? = null
    var purchases: Purchases? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> packageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName", "packageName", reader)
        // Explicit nulls fail at once through unexpectedNull; absent keys fail through
        // missingProperty after the object ends.
        1 -> purchases = purchasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchases", "purchases", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields must have been read, and a repeated key keeps its last value.
    return PurchaseList(
        packageName = packageName ?: throw Util.missingProperty("packageName", "packageName",
            reader),
        purchases = purchases ?: throw Util.missingProperty("purchases", "purchases", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PurchaseList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("packageName")
    stringAdapter.toJson(writer, value.packageName)
    writer.name("purchases")
    purchasesAdapter.toJson(writer, value.purchases)
    writer.endObject()
  }

  /**
   * 34 = 21 for the prefix + 12 for the class name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PurchaseList").append(')')
  }
}
