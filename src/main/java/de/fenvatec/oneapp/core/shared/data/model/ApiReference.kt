/*
 * Models web, mail-to and native links as a sealed hierarchy. Each subclass maps to the app's
 * Reference model both through resolve and through toModel.
 */
package de.fenvatec.oneapp.core.shared.data.model

import app.model.Content
import app.model.Reference
import app.model.Reference.MailToReference
import app.model.Reference.NativeReference
import app.model.Reference.WebReference
import com.squareup.moshi.JsonClass
import fallback.FallbackProvider

sealed class ApiReference : FallbackProvider {

    @JsonClass(generateAdapter = true)
    data class Web(
        val type: String,
        val href: String,
        val isTrusted: Boolean
    ) : ApiReference() {
        /**
         * The WebReference gets no redirect URL, and toModel returns the same result by calling
         * resolve.
         */
        override fun resolve() = WebReference(href = href, redirectUrl = null, isTrusted = isTrusted)
        override fun toModel(): Reference = resolve()
    }


    @JsonClass(generateAdapter = true)
    data class MailTo(
        val type: String,
        val href: String
    ) : ApiReference() {

        override fun resolve(): Content = MailToReference(href)
        override fun toModel(): Reference = MailToReference(href)
    }

    @JsonClass(generateAdapter = true)
    data class Native(
        val type: String,
        val id: String?
    ) : ApiReference() {

        /**
         * Passes its own type string through along with id, which may be null.
         */
        override fun resolve(): Content = NativeReference(type, id)
        override fun toModel(): Reference = NativeReference(type, id)
    }

    abstract fun toModel(): Reference
}
