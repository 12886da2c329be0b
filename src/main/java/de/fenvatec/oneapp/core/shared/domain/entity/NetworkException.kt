package de.fenvatec.oneapp.core.shared.domain.entity

import app.model.ErrorBody

/** A content API call that the server answered with an error status, with the error body it sent. */
class NetworkException(val errorCode: Int, val errorBody: ErrorBody?) :
    Exception("HTTP $errorCode${errorBody?.let { ": ${it.error}" } ?: ""}")
