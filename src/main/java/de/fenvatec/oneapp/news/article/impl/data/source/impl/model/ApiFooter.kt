package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import androidx.compose.runtime.internal.StabilityInferred

import de.fenvatec.oneapp.core.shared.data.model.ApiTextLink

import com.squareup.moshi.JsonClass

import app.article.Footer
import app.model.Content

import fallback.FallbackProvider

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
public data class ApiFooter(
    val type: String = "paragraph",
    val copyrightNotice: String?,
    val copyrightInformation: ApiTextLink?,
) : FallbackProvider {
    override fun resolve(): Content {
        return Footer(
            copyrightNotice,
            copyrightInformation?.toDomainLink(),
        )
    }
}
