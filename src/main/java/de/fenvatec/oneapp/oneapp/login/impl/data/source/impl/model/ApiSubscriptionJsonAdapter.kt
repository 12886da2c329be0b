/*
 * Converts ApiSubscription to and from JSON, with an optional subscriptionToken string and a
 * required nested subscriptionInformation object. A second adapter obtained from moshi parses and
 * writes the nested object, so its own rules, such as the required hasActiveSubscription, apply
 * inside this one.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Code written by moshi-kotlin-codegen.
internal class ApiSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSubscription>() {
  /**
   * Names are matched by index: 0 is the token and 1 is the nested object.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionToken", "subscriptionInformation")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "subscriptionToken")

  private val apiSubscriptionInformationAdapter: JsonAdapter<ApiSubscriptionInformation> = moshi.adapter<ApiSubscriptionInformation>(ApiSubscriptionInformation::class.java, emptySet(), "subscriptionInformation")

  override fun fromJson(reader: JsonReader): ApiSubscription {
    var subscriptionToken: String? = null
    var subscriptionInformation: ApiSubscriptionInformation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subscriptionToken = nullableStringAdapter.fromJson(reader)
        // A JSON null for the nested object is rejected immediately; an absent key is rejected
        // after the object ends.
        1 -> subscriptionInformation = apiSubscriptionInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionInformation", "subscriptionInformation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins.
    return ApiSubscription(
        subscriptionToken = subscriptionToken,
        subscriptionInformation = subscriptionInformation ?: throw
            Util.missingProperty("subscriptionInformation", "subscriptionInformation", reader)
    )
  }

  /**
   * A null value is refused with NullPointerException and is never written.
   */
  override fun toJson(writer: JsonWriter, value: ApiSubscription?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionToken")
    nullableStringAdapter.toJson(writer, value.subscriptionToken)
    writer.name("subscriptionInformation")
    apiSubscriptionInformationAdapter.toJson(writer, value.subscriptionInformation)
    writer.endObject()
  }

  /**
   * 37 = 21 for the prefix + 15 for the class name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ApiSubscription").append(')')
  }
}
