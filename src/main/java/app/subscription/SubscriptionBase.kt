/*
 * Base for subscriptions that pairs a type key with a plan.
 */
package app.subscription

abstract class SubscriptionBase(
    val subscriptionType: SubscriptionTypeKey,
    val plan: SubscriptionPlan
)
