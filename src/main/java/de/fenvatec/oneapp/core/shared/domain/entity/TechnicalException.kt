package de.fenvatec.oneapp.core.shared.domain.entity

/** A content API call that failed before the server answered (no connection, unreadable body ...). */
class TechnicalException(cause: Throwable) : Exception(cause.message, cause)
