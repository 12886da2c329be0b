/*
 * Maps each analytics property to the fixed lowercase key string stored in propertyName, which is
 * the key each Property subclass is recorded under.
 */
package app.analytics

enum class PropertyName(val propertyName: String) {
    ConsentId("consent_id"),
    LoginStatus("login_status"),
    /**
     * This key is written as a single word, darkmode, with no underscore.
     */
    DarkMode("darkmode"),
    UserId("user_id"),
    LastSubscription("last_subscription"),
    SubscriptionStatus("subscription_status"),
    ActiveSubscription1("active_subscription_1"),
    ActiveSubscription2("active_subscription_2"),
    AdGroup("ad_group"),
    Network("network"),
    Campaign("campaign"),
    Creative("creative"),
    SessionSource("session_source"),
}
