/*
 * Pairs an optional subscription token with a required SubscriptionInformation that the JSON must
 * supply.
 */
package de.fenvatec.oneapp.oneapp.login.impl.domain.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class Subscription(
  val subscriptionToken: String?,
  val subscriptionInformation: SubscriptionInformation
)
