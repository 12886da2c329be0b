/*
 * Converts Purchases to and from a JSON object holding two lists of PurchaseItem under "inapp" and
 * "subs". One list adapter, taken from the Moshi instance at construction, reads and writes both
 * keys.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class PurchasesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Purchases>() {
  /**
   * selectName returns the index in this list: 0 for "inapp", 1 for "subs", and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("inapp", "subs")

  private val inAppAdapter: JsonAdapter<List<PurchaseItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseItem::class.java),
      emptySet(), "inApp")

  override fun fromJson(reader: JsonReader): Purchases {
    var inApp: List<PurchaseItem>? = null
    var subs: List<PurchaseItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> inApp = inAppAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inApp", "inapp",
            reader)
        1 -> subs = inAppAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subs", "subs",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys may come in any order, and a repeated key keeps its last value; a list still null here
    // was never present, so this throws a missing-property error rather than defaulting to an
    // empty list.
    return Purchases(
        inApp = inApp ?: throw Util.missingProperty("inApp", "inapp", reader),
        subs = subs ?: throw Util.missingProperty("subs", "subs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Purchases?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inapp")
    inAppAdapter.toJson(writer, value_.inApp)
    writer.name("subs")
    inAppAdapter.toJson(writer, value_.subs)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length: 21 characters of prefix, 9 of "Purchases" and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("Purchases").append(')')
  }
}
