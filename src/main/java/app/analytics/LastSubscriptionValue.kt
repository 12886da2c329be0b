/*
 * Carries a nullable string as the analytics property tagged LastSubscription.
 */
package app.analytics

class LastSubscriptionValue(val value: String?) : Property<String>(PropertyName.LastSubscription)
