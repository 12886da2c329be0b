package billing

import app.model.Result
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import products.ProductModel

/** The store's billing: its products, the purchases the device owns, and buying. */
interface BillingSource {

    /** The store's description of the subscriptions [productIds]. */
    suspend fun productDetails(productIds: List<String>): Result<List<ProductDetails>>

    /** The subscriptions the device owns. */
    suspend fun ownedPurchases(): Result<List<Purchase>>

    /** Buys [productId] through the store's purchase flow: the acknowledged purchases, or the purchase error. */
    suspend fun buy(productId: String): Result<List<ProductModel>>

}
