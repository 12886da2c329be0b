/*
 * Holds one bookmarked article as read from JSON, with type defaulting to "articleBookmark", and
 * turns it into a SavedArticleInfo.
 */
package de.fenvatec.oneapp.core.shared.data.model

import app.model.SavedArticleInfo
import com.squareup.moshi.JsonClass
import app.mapping.toTracking

@JsonClass(generateAdapter = true)
data class ApiBookmark(
    val type: String = "articleBookmark",
    val reference: ApiReference,
    val tracking: ApiTracking?,
    val kicker: String?,
    val headline: String,
    val leadImage: ApiImage?,
    val byline: String?,
) {
    fun toModel(): SavedArticleInfo {
        // addedAt is left null because no field here carries it, and a null tracking or leadImage
        // stays null.
        return SavedArticleInfo(
            reference = reference.toModel(),
            tracking = tracking?.toTracking(),
            addedAt = null,
            kicker = kicker,
            headline = headline,
            image = leadImage?.resolve(),
            byline = byline
        )
    }
}
