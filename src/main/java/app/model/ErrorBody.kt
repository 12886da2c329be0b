/*
 * Pairs an error string and message with an optional API error code.
 */
package app.model

import de.fenvatec.oneapp.core.shared.domain.entity.ApiErrorCode

data class ErrorBody(
    val error: String,
    val message: ErrorMessage,
    val errorId: ApiErrorCode?,
)
