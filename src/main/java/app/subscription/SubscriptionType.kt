/*
 * Subscription whose base key is always SubscriptionTypeKey.SubscriptionType, with the given plan.
 */
package app.subscription

data class SubscriptionType(
    val type: SubscriptionPlan
) : SubscriptionBase(subscriptionType = SubscriptionTypeKey.SubscriptionType, plan = type)
