/*
 * Lists the subscription plans, each holding a string value.
 */
package app.subscription

enum class SubscriptionPlan(val value: String) {
    Free(value = "free"),
    Plus(value = "plus"),
    Empty(value = "")
}
