/*
 * Holds in-app purchases and subscriptions; the JSON key inapp maps to inApp, and subs keeps its
 * name.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Purchases(
  @Json(name = "inapp") val inApp: List<PurchaseItem>,
  val subs: List<PurchaseItem>
)
