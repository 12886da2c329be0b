/*
 * Content item holding an ordered list of text links as tags.
 */
package app.article

import app.model.Content
import app.model.TextLink

data class TagList(
    val tags: List<TextLink>
) : Content
