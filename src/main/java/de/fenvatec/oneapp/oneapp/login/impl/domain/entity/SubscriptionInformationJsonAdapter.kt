/*
 * Converts SubscriptionInformation to and from a JSON object whose six keys match the property
 * names. The four strings share one nullable adapter and may be null or absent.
 * hasActiveSubscription and activeSubscriptions are required, and fromJson throws if either one is
 * null or missing. Entries of the list are parsed by the Moshi adapter for ActiveSubscription.
 */
package de.fenvatec.oneapp.oneapp.login.impl.domain.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class SubscriptionInformationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionInformation>() {
  /**
   * selectName maps these keys to indices 0 to 5 and returns -1 for any key not listed, which is
   * then skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "userEmail",
      "lastSubscription", "pianoAccessToken", "hasActiveSubscription", "activeSubscriptions")

  /**
   * One instance serves all four optional string properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasActiveSubscription")

  private val activeSubscriptionsAdapter: JsonAdapter<List<ActiveSubscription>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActiveSubscription::class.java),
      emptySet(), "activeSubscriptions")

  override fun fromJson(reader: JsonReader): SubscriptionInformation {
    var userId: String? = null
    var userEmail: String? = null
    var lastSubscription: String? = null
    var pianoAccessToken: String? = null
    // Boxed so that null can mean "not yet seen" until the loop ends.
    var hasActiveSubscription: Boolean? = null
    var activeSubscriptions: List<ActiveSubscription>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader)
        1 -> userEmail = stringAdapter.fromJson(reader)
        2 -> lastSubscription = stringAdapter.fromJson(reader)
        3 -> pianoAccessToken = stringAdapter.fromJson(reader)
        // A JSON null here throws an unexpected-null error naming both the property and the key,
        // because the flag has no default.
        4 -> hasActiveSubscription = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasActiveSubscription", "hasActiveSubscription", reader)
        5 -> activeSubscriptions = activeSubscriptionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("activeSubscriptions", "activeSubscriptions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value. For example, {"hasActiveSubscription": true} without
    // "activeSubscriptions" arrives here with a null list and throws a missing-property error.
    // Adding "activeSubscriptions": [] is accepted as an empty list.
    return SubscriptionInformation(
        userId = userId,
        userEmail = userEmail,
        lastSubscription = lastSubscription,
        pianoAccessToken = pianoAccessToken,
        hasActiveSubscription = hasActiveSubscription ?: throw
            Util.missingProperty("hasActiveSubscription", "hasActiveSubscription", reader),
        activeSubscriptions = activeSubscriptions ?: throw
            Util.missingProperty("activeSubscriptions", "activeSubscriptions", reader)
    )
  }

  /**
   * Writes the six keys in the order of options; a null value throws NullPointerException unless
   * the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SubscriptionInformation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("userEmail")
    stringAdapter.toJson(writer, value_.userEmail)
    writer.name("lastSubscription")
    stringAdapter.toJson(writer, value_.lastSubscription)
    writer.name("pianoAccessToken")
    stringAdapter.toJson(writer, value_.pianoAccessToken)
    writer.name("hasActiveSubscription")
    booleanAdapter.toJson(writer, value_.hasActiveSubscription)
    writer.name("activeSubscriptions")
    activeSubscriptionsAdapter.toJson(writer, value_.activeSubscriptions)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("SubscriptionInformation").append(')')
  }
}
