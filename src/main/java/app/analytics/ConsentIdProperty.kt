/*
 * String property stored under the consent_id key that holds a consent identifier.
 */
package app.analytics

class ConsentIdProperty(val consentId: String) : Property<String>(PropertyName.ConsentId)
