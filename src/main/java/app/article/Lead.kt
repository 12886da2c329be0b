package app.article

import app.model.Content
import app.model.TextContent

/** The article's lead: the paragraphs the header shows under the headline. */
data class Lead(
    val paragraphs: List<TextContent>,
) : Content
