/*
 * Request body with an app-origin tag, token fields and a purchase list; every field but
 * purchaseList has a default, and purchaseList is serialized under the JSON key "iapList".
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SubscriptionRequestBody(
  val appOrigin: String = "android_app",
  val accessToken: String? = null,
  val subscriptionToken: String? = null,
  val accessTokenExpirationDate: Long? = null,
  val refreshToken: String? = null,
  @Json(name = "iapList")
  val purchaseList: PurchaseList?
)
