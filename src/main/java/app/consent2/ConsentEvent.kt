/*
 * Closed set of consent events; only Provided carries data, a ConsentInformation payload.
 */
package app.consent2

sealed class ConsentEvent {

    object Opened : ConsentEvent()

    object Closed : ConsentEvent()

    object Dismissed : ConsentEvent()

    data class Provided(val information: ConsentInformation) : ConsentEvent()
}
