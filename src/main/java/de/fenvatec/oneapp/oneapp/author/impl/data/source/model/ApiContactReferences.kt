/*
 * Carries the optional facebook, mailto, rss and twitter references of an author; any may be
 * absent or null.
 */
package de.fenvatec.oneapp.oneapp.author.impl.data.source.model

import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiContactReferences(
    val facebook: ApiReference.Web?,
    val mailto: ApiReference.MailTo?,
    val rss: ApiReference.Web?,
    val twitter: ApiReference.Web?
)
