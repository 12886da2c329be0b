/*
 * Reads and writes ApiActiveSubscription as a JSON object with a single optional appStoreProductId
 * string, and skips any other keys when reading.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Code written by moshi-kotlin-codegen.
internal class ApiActiveSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiActiveSubscription>() {
  /**
   * Index 0 in the when below matches this single name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appStoreProductId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "appStoreProductId")

  override fun fromJson(reader: JsonReader): ApiActiveSubscription {
    var appStoreProductId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null and a missing key both leave the id null, and a repeated key keeps
        // the last value.
        0 -> appStoreProductId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped after its name, or the next selectName would land on a value
          // instead of a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiActiveSubscription(
        appStoreProductId = appStoreProductId
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiActiveSubscription?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appStoreProductId")
    nullableStringAdapter.toJson(writer, value.appStoreProductId)
    writer.endObject()
  }

  /**
   * Capacity 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiActiveSubscription").append(')')
  }
}
