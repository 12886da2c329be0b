/*
 * A paragraph content node made of a list of inline text elements.
 */
package app.article

import app.model.Content
import app.model.TextInline

data class Paragraph(
    val content: List<TextInline>,
) : Content
