/*
 * Groups the reference targets for the settings screen. appRating is the only one that may be
 * absent or null, and contact must be an ApiReference.MailTo.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiReference

@JsonClass(generateAdapter = true)
internal data class ApiSettings(
    val legal: ApiReference,
    val help: ApiReference,
    val privacy: ApiReference,
    val appRating: ApiReference?,
    val accountDeletion: ApiReference,
    val contact: ApiReference.MailTo,
)
