/*
 * Carries a nullable string as the analytics property tagged ActiveSubscription1.
 */
package app.analytics

class ActiveSubscription1Value(val value: String?) : Property<String>(PropertyName.ActiveSubscription1)
