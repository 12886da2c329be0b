package products

/** What a purchase was bought for: its product and the price paid (digits only). */
data class ProductPrice(
    val productId: String,
    val amount: String,
)
