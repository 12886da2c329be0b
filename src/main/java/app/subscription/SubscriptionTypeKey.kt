/*
 * Single subscription key whose value getter returns "subscription_type".
 */
package app.subscription

enum class SubscriptionTypeKey {

    SubscriptionType;

    val value: String
        get() = "subscription_type"
}
