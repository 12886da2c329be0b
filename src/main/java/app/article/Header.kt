/*
 * A content node that only wraps a list of child content.
 */
package app.article

import app.model.Content

data class Header(
    val content: List<Content>,
) : Content
