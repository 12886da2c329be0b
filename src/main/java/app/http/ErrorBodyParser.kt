/*
 * Decodes the JSON of an HTTP error body as ApiErrorBody and maps it to the domain ErrorBody.
 */
package app.http

import app.model.ErrorBody
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.domain.entity.ApiErrorBody
import okhttp3.ResponseBody

/**
 * Parses an API error body into a domain one.
 */
object ErrorBodyParser {
    fun parseErrorBody(responseBody: ResponseBody): ErrorBody? {
        return try {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(ApiErrorBody::class.java)

            // Reading consumes the body, so it can be read only once; any read or parse failure
            // returns null.
            val responseBodyString = responseBody.string()

            jsonAdapter.fromJson(responseBodyString)?.toDomainError()
        } catch (ex: Exception) {
            null
        }
    }
}
