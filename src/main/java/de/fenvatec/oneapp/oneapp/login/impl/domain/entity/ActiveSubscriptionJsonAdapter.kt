/*
 * Reads and writes ActiveSubscription as a JSON object with one optional "productId" string.
 * fromJson leaves productId null when the key is missing or null, and it skips any other key
 * together with its value. toJson names the key and passes the value, null or not, to the string
 * adapter.
 */
package de.fenvatec.oneapp.oneapp.login.impl.domain.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@StabilityInferred(parameters = 0)
class ActiveSubscriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActiveSubscription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productId")

  private val productIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  override fun fromJson(reader: JsonReader): ActiveSubscription {
    var productId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = productIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActiveSubscription(
        productId = productId
    )
  }

  /**
   * A null value throws; callers that need to write null wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ActiveSubscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    productIdAdapter.toJson(writer, value_.productId)
    writer.endObject()
  }

  /**
   * Capacity 40 is 21 for the prefix, 18 for the class name and 1 for ")".
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ActiveSubscription").append(')')
  }
}
