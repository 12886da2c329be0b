/*
 * Fetches a subscription remotely, sending the token and email of the locally stored one. It
 * caches any returned subscription and falls back to the stored copy when the remote returns none.
 */
package app.subscription3

import app.model.Result
import app.model.Success
import app.model.dataOrNull
import login.SubscriptionRepository as LocalSubscriptionDataSource
import login.SubscriptionDataSource
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import products.ProductModel

class SubscriptionRepositoryImpl(
    private val remoteSubscriptionDataSource: SubscriptionDataSource,
    private val localSubscriptionDataSource: LocalSubscriptionDataSource,
) : SubscriptionRepository {
    override suspend fun getSubscription(productSignatures: List<ProductModel>): Result<Subscription> {
        // When nothing is stored yet, the token and subscriber id both go to the remote fetch as
        // null.
        val oldSubscription = localSubscriptionDataSource.getSubscription()

        val subscriptionToken = oldSubscription?.subscriptionToken
        val subscriberId = oldSubscription?.subscriptionInformation?.userEmail

        return remoteSubscriptionDataSource.fetchSubscription(productSignatures, subscriptionToken, subscriberId).also { result ->
            result.dataOrNull()?.let {
                localSubscriptionDataSource.saveSubscription(it)
            }

            // fall back to the cached subscription when the remote fetch returned none
            if (result.dataOrNull() == null && oldSubscription != null) {
                // This non-local return exits getSubscription from inside the also block,
                // replacing an empty result with Success; without a stored copy the remote result
                // passes through unchanged.
                return Success(oldSubscription)
            }
        }
    }

    override suspend fun clearSubscription() {
        // Only the local copy is cleared; the remote source is not contacted.
        localSubscriptionDataSource.clear()
    }
}
