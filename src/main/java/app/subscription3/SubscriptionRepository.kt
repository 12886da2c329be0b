/*
 * Contract for loading a subscription for given products, wrapped in Result, and for clearing it.
 */
package app.subscription3

import app.model.Result
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import products.ProductModel

interface SubscriptionRepository {
    suspend fun getSubscription(productSignatures: List<ProductModel>): Result<Subscription>
    suspend fun clearSubscription()
}
