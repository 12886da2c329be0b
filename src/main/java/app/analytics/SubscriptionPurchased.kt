/*
 * Purchase event holding productId and amount, both as non-null Strings, with no tracking.
 */
package app.analytics

data class SubscriptionPurchased(val productId: String, val amount: String) :
    AnalyticsEvent(EventType.SubscriptionPurchased)
