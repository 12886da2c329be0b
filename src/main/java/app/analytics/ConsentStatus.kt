/*
 * Sealed consent state whose only subtype holds four boolean flags, one per named field.
 */
package app.analytics

sealed class ConsentStatus {
    class ConsentFlags(
        val firebase: Boolean,
        val adjust: Boolean,
        val ivw: Boolean,
        val elroNex: Boolean,
    ) : ConsentStatus()
}
