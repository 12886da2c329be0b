package feed

import app.model.Content
import layout.Entry

/** The group of breaking news teasers. */
data class BreakingNewsGroup(val content: List<Content>) : Entry {
    override val children: List<Content> get() = content
}
