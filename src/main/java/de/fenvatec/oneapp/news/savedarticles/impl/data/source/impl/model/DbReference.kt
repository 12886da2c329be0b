/*
 * Mirrors the domain Reference types as a sealed hierarchy that Moshi can serialize, with one
 * subtype per Reference kind. DbReferenceMapper.fromModel turns a Reference into its subtype, and
 * toModel turns it back. Both use exhaustive when expressions, so a new subtype on either side
 * must be handled in both. Each subtype carries a reference label: Unknown, MailTo and Web use
 * fixed strings, and Native uses its type.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonClass
import app.model.Reference

/**
 * Holds data that can be used to restore a [domain reference][Reference].
 */
sealed class DbReference(
    open val reference: String,
) {

    /**
     * Maps a domain model [Reference] to a [DbReference].
     */
    object DbReferenceMapper {

        /**
         * Maps model to a data model.
         */
        fun fromModel(reference: Reference): DbReference {
            return when (reference) {
                is Reference.MailToReference -> MailTo(
                    href = reference.href
                )
                is Reference.NativeReference -> Native(
                    type = reference.type,
                    id = reference.elementId
                )
                is Reference.UnknownReference -> Unknown()
                is Reference.WebReference -> Web(
                    href = reference.href,
                    isTrusted = reference.isTrusted
                )
            }
        }
    }

    /**
     * Maps the [DbReference] to a subtype of [Reference].
     */
    fun toModel(): Reference {
        return when (this) {
            is Unknown -> Reference.UnknownReference.UNKNOWN
            is MailTo -> Reference.MailToReference(href)
            is Native -> Reference.NativeReference(
                type = reference,
                elementId = id
            )
            is Web -> Reference.WebReference(
                href = href,
                isTrusted = isTrusted
            )
        }
    }

    @JsonClass(generateAdapter = true)
    class Unknown : DbReference(
        reference = "unknown"
    )

    @JsonClass(generateAdapter = true)
    data class MailTo(
        val href: String
    ) : DbReference(
        reference = "mailToReference"
    )

    @JsonClass(generateAdapter = true)
    data class Web(
        val href: String,
        val isTrusted: Boolean
    ) : DbReference(
        reference = "webReference"
    )

    @JsonClass(generateAdapter = true)
    data class Native(
        val type: String,
        val id: String?
    ) : DbReference(
        reference = type
    ) {
        /**
         * Native's label is its own type, so toModel passes reference back as the type of
         * Reference.NativeReference.
         */
        override val reference: String
            get() = type
    }
}
