/*
 * A content section, either a header or a body, that lists TextContent items.
 */
package app.model

import app.model.TextContent as ContentItem

sealed class Section : Content {

    data class Header(val content: List<ContentItem>): Section()

    data class Body(val content: List<ContentItem>): Section()
}
