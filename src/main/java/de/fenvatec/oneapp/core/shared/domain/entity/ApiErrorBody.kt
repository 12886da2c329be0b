package de.fenvatec.oneapp.core.shared.domain.entity

import app.model.ErrorBody
import app.model.ErrorMessage
import com.squareup.moshi.JsonClass

/** The body of a content API error response: `{"error": …, "message": {"text": …}, "errorId": …}`. */
@JsonClass(generateAdapter = true)
data class ApiErrorBody(
    val error: String,
    val message: String,
    val errorId: String?,
) {
    fun toDomainError() = ErrorBody(error, ErrorMessage(message), errorId?.let(::ApiErrorCode))
}
