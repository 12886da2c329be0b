/*
 * Content item wrapping a list of text content entries.
 */
package app.article

import app.model.Content
import app.model.TextContent as ContentItem

data class Summary(
    val list: List<ContentItem>
) : Content
