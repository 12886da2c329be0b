/*
 * Converts ApiSubscriptionInformation to and from a JSON object. fromJson collects each known key
 * into a local variable, skips unknown keys, then builds the object, failing only when
 * hasActiveSubscription is null or never seen. toJson writes the six names in declaration order
 * through per-type adapters shared across fields.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// Code written by moshi-kotlin-codegen.
internal class ApiSubscriptionInformationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSubscriptionInformation>() {
  /**
   * The position of each name here is the number matched in fromJson's when, so reordering this
   * list means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "userEmail", "lastSubscription", "accessTokenPiano", "hasActiveSubscription", "activeSubscriptions")

  /**
   * One nullable string adapter serves all four string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "userId")

  /**
   * Uses the primitive boolean class for the non-null Kotlin Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "hasActiveSubscription")

  /**
   * The element type ApiActiveSubscription is passed as a parameterized List type so moshi can
   * resolve an adapter for the list entries.
   */
  private val nullableListOfApiActiveSubscriptionAdapter: JsonAdapter<List<ApiActiveSubscription>?> = moshi.adapter<List<ApiActiveSubscription>?>(Types.newParameterizedType(List::class.java, ApiActiveSubscription::class.java), emptySet(), "activeSubscriptions")

  override fun fromJson(reader: JsonReader): ApiSubscriptionInformation {
    var userId: String? = null
    var userEmail: String? = null
    var lastSubscription: String? = null
    var accessTokenPiano: String? = null
    // Kept nullable so that a key that was never read can be told apart from false.
    var hasActiveSubscription: Boolean? = null
    var activeSubscriptions: List<ApiActiveSubscription>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = nullableStringAdapter.fromJson(reader)
        1 -> userEmail = nullableStringAdapter.fromJson(reader)
        2 -> lastSubscription = nullableStringAdapter.fromJson(reader)
        3 -> accessTokenPiano = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null throws unexpectedNull here, while a missing key is caught later by
        // missingProperty.
        4 -> hasActiveSubscription = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasActiveSubscription", "hasActiveSubscription", reader)
        5 -> activeSubscriptions = nullableListOfApiActiveSubscriptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"userId":"u"} leaves the other strings null but fails, because
    // hasActiveSubscription was never read.
    return ApiSubscriptionInformation(
        userId = userId,
        userEmail = userEmail,
        lastSubscription = lastSubscription,
        accessTokenPiano = accessTokenPiano,
        hasActiveSubscription = hasActiveSubscription ?: throw
            Util.missingProperty("hasActiveSubscription", "hasActiveSubscription", reader),
        activeSubscriptions = activeSubscriptions
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiSubscriptionInformation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("userEmail")
    nullableStringAdapter.toJson(writer, value.userEmail)
    writer.name("lastSubscription")
    nullableStringAdapter.toJson(writer, value.lastSubscription)
    writer.name("accessTokenPiano")
    nullableStringAdapter.toJson(writer, value.accessTokenPiano)
    writer.name("hasActiveSubscription")
    booleanAdapter.toJson(writer, value.hasActiveSubscription)
    writer.name("activeSubscriptions")
    nullableListOfApiActiveSubscriptionAdapter.toJson(writer, value.activeSubscriptions)
    writer.endObject()
  }

  /**
   * 48 = 21 for the prefix + 26 for the class name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ApiSubscriptionInformation").append(')')
  }
}
