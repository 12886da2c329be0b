/*
 * Models a byline block from article JSON and converts it into the domain Byline when resolve is
 * called.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonClass

import de.fenvatec.oneapp.core.shared.data.model.ApiText

import app.article.Byline
import app.model.Content

import fallback.FallbackProvider

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
public data class ApiByline(
    val type: String = "byline",
    val plainText: String,
    val structuredText: ApiText?,
) : FallbackProvider {
    /**
     * plainText is passed unchanged; structuredText is resolved only when present, otherwise the
     * Byline gets null there.
     */
    override fun resolve(): Content {
        return Byline(
            plainText,
            structuredText?.resolve(),
        )
    }
}
