/*
 * Maps the subscription response to the domain Subscription, copying fields one to one except
 * where names change or a null list is replaced.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.ActiveSubscription
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.SubscriptionInformation

@JsonClass(generateAdapter = true)
data class ApiSubscription(
  val subscriptionToken: String?,
  val subscriptionInformation: ApiSubscriptionInformation
) {
  /**
   * A null activeSubscriptions list becomes an empty list, and each entry keeps its possibly null
   * appStoreProductId as productId; accessTokenPiano is passed on as pianoAccessToken.
   */
  fun toDomain(): Subscription = Subscription(
    subscriptionToken = subscriptionToken,
    subscriptionInformation = SubscriptionInformation(
      userId = subscriptionInformation.userId,
      userEmail = subscriptionInformation.userEmail,
      lastSubscription = subscriptionInformation.lastSubscription,
      pianoAccessToken = subscriptionInformation.accessTokenPiano,
      hasActiveSubscription = subscriptionInformation.hasActiveSubscription,
      activeSubscriptions = subscriptionInformation.activeSubscriptions.orEmpty()
        .map { ActiveSubscription(productId = it.appStoreProductId) },
    ),
  )
}
