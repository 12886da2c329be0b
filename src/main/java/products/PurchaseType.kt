package products

/** The store's kinds of purchase: one-time products and subscriptions. */
enum class PurchaseType {
    InApp,
    Subs,
}
