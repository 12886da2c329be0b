package de.fenvatec.oneapp.core.shared.domain.entity

/** The id that the content API gives an error (its `errorId`). */
data class ApiErrorCode(val id: String)
