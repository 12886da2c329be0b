/*
 * Reads and writes PurchaseItem as a JSON object whose sku and purchaseToken must both be present
 * and non-null, and skips unknown keys when reading.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Code written by moshi-kotlin-codegen.
internal class PurchaseItemJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "purchaseToken")

  /**
   * A single non-null string adapter handles both fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "sku")

  override fun fromJson(reader: JsonReader): PurchaseItem {
    var sku: String? = null
    var purchaseToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each field throws unexpectedNull on an explicit JSON null; a key that never appears
        // fails later with missingProperty.
        0 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
        1 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseToken", "purchaseToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"sku":"a"} fails on the missing purchaseToken, while an extra key next to both
    // fields is ignored.
    return PurchaseItem(
        sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken", "purchaseToken", reader)
    )
  }

  /**
   * Writes sku before purchaseToken and refuses a null item.
   */
  override fun toJson(writer: JsonWriter, value: PurchaseItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku")
    stringAdapter.toJson(writer, value.sku)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value.purchaseToken)
    writer.endObject()
  }

  /**
   * 34 = 21 for the prefix + 12 for the class name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PurchaseItem").append(')')
  }
}
