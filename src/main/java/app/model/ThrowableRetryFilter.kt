/*
 * Fallback retry decision that answers false for any error and attempt.
 */
package app.model

internal class ThrowableRetryFilter {

    suspend operator fun invoke(error: Throwable, attempt: Long): Boolean {
        return false
    }
}
