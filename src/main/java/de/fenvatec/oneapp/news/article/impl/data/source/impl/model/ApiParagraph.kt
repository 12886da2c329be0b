/*
 * A paragraph block in the JSON model with a default type tag. resolve maps each inline entry
 * through its own resolve and builds a Paragraph, dropping null entries and entries that resolve
 * to null.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import app.article.Paragraph
import app.model.Content
import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiTextInline
import fallback.FallbackProvider

@JsonClass(generateAdapter = true)
data class ApiParagraph(
    val type: String = "paragraph",
    val content: List<ApiTextInline?>,
) : FallbackProvider{
    override fun resolve(): Content =  Paragraph(content.mapNotNull {
        it?.resolve()
    })
}
