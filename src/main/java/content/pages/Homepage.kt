/*
 * Holds the homepage content list and returns its optional tracking value as the header.
 */
package content.pages

import app.model.Content
import app.model.Tracking as ContentAction
import app.model.ContentContainer

data class Homepage(
    override val content: List<Content>,
    val tracking: ContentAction?
) : ContentContainer {
    override fun getHeader(): ContentAction? = tracking
}
