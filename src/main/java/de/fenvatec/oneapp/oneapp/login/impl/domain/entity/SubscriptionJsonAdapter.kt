/*
 * Converts Subscription to and from JSON, handing the nested "subscriptionInformation" object to
 * the adapter that the Moshi instance returns for SubscriptionInformation. The token is optional.
 * The nested object is required, so fromJson throws when it is null or missing.
 */
package de.fenvatec.oneapp.oneapp.login.impl.domain.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SubscriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Subscription>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("subscriptionToken", "subscriptionInformation")

  /**
   * Nullable, so "subscriptionToken" may be null or absent, and the property then stays null.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subscriptionToken")

  private val subscriptionInformationAdapter: JsonAdapter<SubscriptionInformation> =
      moshi.adapter(SubscriptionInformation::class.java, emptySet(),
      "subscriptionInformation")

  override fun fromJson(reader: JsonReader): Subscription {
    var subscriptionToken: String? = null
    var subscriptionInformation: SubscriptionInformation? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subscriptionToken = stringAdapter.fromJson(reader)
        // An error raised while reading the nested object propagates from this call before the
        // outer object is finished.
        1 -> subscriptionInformation = subscriptionInformationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscriptionInformation", "subscriptionInformation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after endObject; a null subscriptionInformation here means the key never appeared,
    // and the error names both the property and the JSON key.
    return Subscription(
        subscriptionToken = subscriptionToken,
        subscriptionInformation = subscriptionInformation ?: throw
            Util.missingProperty("subscriptionInformation", "subscriptionInformation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Subscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionToken")
    stringAdapter.toJson(writer, value_.subscriptionToken)
    writer.name("subscriptionInformation")
    subscriptionInformationAdapter.toJson(writer, value_.subscriptionInformation)
    writer.endObject()
  }

  /**
   * Capacity 34 is 21 for the prefix, 12 for "Subscription" and 1 for ")".
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("Subscription").append(')')
  }
}
