package products

/** A purchase from the store: its kind, the products (SKUs) it covers, its purchase token and, when just bought, its price. */
data class ProductModel(
    val type: PurchaseType,
    val skus: List<String>,
    val purchaseToken: String,
    val details: ProductPrice? = null,
)
