/*
 * A user's subscription state: optional user and token strings, a required active flag, and a
 * required, possibly empty list of active subscriptions.
 */
package de.fenvatec.oneapp.oneapp.login.impl.domain.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SubscriptionInformation(
  val userId: String?,
  val userEmail: String?,
  val lastSubscription: String?,
  val pianoAccessToken: String?,
  val hasActiveSubscription: Boolean,
  val activeSubscriptions: List<ActiveSubscription>
)
