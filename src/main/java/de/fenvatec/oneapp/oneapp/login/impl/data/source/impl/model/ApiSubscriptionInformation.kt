/*
 * Subscription details from JSON: every field may be null except hasActiveSubscription, which must
 * be present and non-null.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSubscriptionInformation(
  val userId: String?,
  val userEmail: String?,
  val lastSubscription: String?,
  val accessTokenPiano: String?,
  val hasActiveSubscription: Boolean,
  val activeSubscriptions: List<ApiActiveSubscription>?
)
