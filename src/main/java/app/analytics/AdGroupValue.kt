/*
 * Carries a non-null string as the analytics property tagged AdGroup.
 */
package app.analytics

class AdGroupValue(val value: String) : Property<String>(PropertyName.AdGroup)
