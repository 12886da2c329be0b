package products

/** A purchase from the store: its kind, the products (SKUs) it covers and its purchase token. */
data class ProductModel(
    val type: PurchaseType,
    val skus: List<String>,
    val purchaseToken: String,
)
