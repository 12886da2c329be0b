/*
 * Wraps one error text so that an ErrorBody can carry it.
 */
package app.model

data class ErrorMessage(
    val text: String,
)
