/*
 * Declares a suspending source that resolves a Subscription for given products, with an optional
 * access token and username.
 */
package login

import app.model.Result
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import products.ProductModel

interface SubscriptionDataSource {
    suspend fun fetchSubscription(
        products: List<ProductModel>,
        accessToken: String?,
        username: String?
    ): Result<Subscription>
}
