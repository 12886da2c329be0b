/*
 * Converts SubscriptionRequestBody to and from JSON, handling the five defaulted constructor
 * parameters through a bit mask. fromJson records in mask0 which of those keys appeared. When all
 * five appeared, it calls the constructor directly. Otherwise it reflectively calls the Kotlin
 * synthetic defaults constructor, so absent keys receive their declared defaults. That constructor
 * is looked up once and cached in constructorRef, and toJson writes all six keys in a fixed order.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SubscriptionRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appOrigin", "accessToken",
      "subscriptionToken", "accessTokenExpirationDate", "refreshToken", "iapList")

  private val appOriginAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "appOrigin")

  /**
   * Shared by accessToken, subscriptionToken and refreshToken, each of which accepts a JSON null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  /**
   * Uses the boxed Long type so that a JSON null reads as a null expiration date.
   */
  private val expirationDateAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "accessTokenExpirationDate")

  private val purchaseListAdapter: JsonAdapter<PurchaseList?> = moshi.adapter(PurchaseList::class.java,
      emptySet(), "purchaseList")

  /**
   * Cache for the reflective defaults constructor; concurrent first calls may each perform the
   * lookup before one of them stores it.
   */
  @Volatile
  private var constructorRef: Constructor<SubscriptionRequestBody>? = null

  override fun fromJson(reader: JsonReader): SubscriptionRequestBody {
    var accessToken: String? = null
    var subscriptionToken: String? = null
    var accessTokenExpirationDate: Long? = null
    var refreshToken: String? = null
    var purchaseList: PurchaseList? = null
    // Starts with every bit set, and bits 0 to 4 are cleared as their defaulted keys are read, so
    // a set bit means "use the default"; purchaseList has no bit because it has no default.
    var mask0 = -1
    var appOrigin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for appOrigin throws; only an absent key falls back to the default.
        0 -> {
          appOrigin = appOriginAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appOrigin",
              "appOrigin", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          accessToken = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          subscriptionToken = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          accessTokenExpirationDate = expirationDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          refreshToken = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          purchaseList = purchaseListAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has only the low five bits clear, meaning all five defaulted keys were present.
    // For example, JSON with only "appOrigin" and "accessToken" gives -1 & ~1 & ~2 = 0xfffffffc,
    // so bits 2 to 4 stay set and the defaults path runs.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubscriptionRequestBody(
          appOrigin = appOrigin as String,
          accessToken = accessToken,
          subscriptionToken = subscriptionToken,
          accessTokenExpirationDate = accessTokenExpirationDate,
          refreshToken = refreshToken,
          purchaseList = purchaseList
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor with the mask
      @Suppress("DEPRECATION")
      var constructor = this.constructorRef
      if (constructor == null) {
        constructor = SubscriptionRequestBody::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Long::class.javaObjectType,
            String::class.java, PurchaseList::class.java, Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructor
      }
      // Arguments follow the lookup above: six fields, then the mask, then null for the marker
      // parameter. A null appOrigin here is replaced by "android_app" because bit 0 is still set.
      return constructor.newInstance(appOrigin, accessToken, subscriptionToken,
          accessTokenExpirationDate, refreshToken, purchaseList, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appOrigin")
    appOriginAdapter.toJson(writer, value_.appOrigin)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("subscriptionToken")
    stringAdapter.toJson(writer, value_.subscriptionToken)
    writer.name("accessTokenExpirationDate")
    expirationDateAdapter.toJson(writer, value_.accessTokenExpirationDate)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("iapList")
    purchaseListAdapter.toJson(writer, value_.purchaseList)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("SubscriptionRequestBody").append(')')
  }
}
