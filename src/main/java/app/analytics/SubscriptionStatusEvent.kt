/*
 * Boolean-typed Property built with PropertyName.SubscriptionStatus, holding the subscribed flag.
 */
package app.analytics

class SubscriptionStatusEvent(val subscribed: Boolean) : Property<Boolean>(PropertyName.SubscriptionStatus)
