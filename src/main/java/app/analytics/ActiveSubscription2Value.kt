/*
 * Carries a nullable string as the analytics property tagged ActiveSubscription2.
 */
package app.analytics

class ActiveSubscription2Value(val value: String?) : Property<String>(PropertyName.ActiveSubscription2)
