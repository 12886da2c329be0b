/*
 * Declares suspending storage to read and save a Subscription, plus a non-suspending clear.
 */
package login

import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription

interface SubscriptionRepository {
    suspend fun getSubscription(): Subscription?
    suspend fun saveSubscription(subscription: Subscription)
    fun clear()
}
