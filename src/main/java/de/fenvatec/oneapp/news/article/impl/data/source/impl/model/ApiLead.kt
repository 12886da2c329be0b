/*
 * Holds a lead's paragraphs as read from JSON; resolve turns each ApiText into its content and
 * wraps the results in a Lead.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.article.Lead
import app.model.Content
import de.fenvatec.oneapp.core.shared.data.model.ApiText
import fallback.FallbackProvider

/** The header's lead ("lead"): its paragraphs. */
data class ApiLead(
    val type: String = "lead",
    val paragraphs: List<ApiText>,
) : FallbackProvider {

    override fun resolve(): Content = Lead(paragraphs.map { it.resolve() })
}
