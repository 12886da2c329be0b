package feed

import app.model.Content
import layout.Entry

/** A group of teasers without a header. */
data class TeaserGroup(val content: List<Content>) : Entry {
    override val children: List<Content> get() = content
}
