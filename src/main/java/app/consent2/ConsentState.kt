/*
 * Load status with four cases; only Error carries data, a Throwable.
 */
package app.consent2

sealed class ConsentState {

    object Idle          : ConsentState()
    object Loading       : ConsentState()
    object Success       : ConsentState()
    data class Error(
        val error: Throwable
    )                    : ConsentState()
}
