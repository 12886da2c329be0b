package repository

import app.model.ExclusiveState
import app.model.Result
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import products.ProductModel

/** The store's subscriptions for the offer page, the purchases the device owns, buying and restoring. */
interface OfferRepository {

    /** Reads the owned purchases from the store again. */
    suspend fun refresh()

    /** The purchases the device owns. */
    fun observeResults(): StateFlow<List<ProductModel>>

    /** The store's description of [productIds]. */
    suspend fun productDetails(productIds: List<String>): Result<List<ProductDetails>>

    /** Starts buying [productId]; [state] tells how it goes. */
    fun buy(productId: String)

    /** The state of the latest purchase: running, the purchases bought, or its error. */
    fun state(): Flow<ExclusiveState<List<ProductModel>>>

    /** The purchases the device owns, read from the store again (restore). */
    suspend fun restore(): Result<List<ProductModel>>
}
