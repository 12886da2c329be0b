package news.feed.model

import app.model.Content
import app.model.ContentContainer
import app.model.Tracking

/** A page of teasers (news ticker, brand plus, personalised feed) with its tracking. */
data class FeedData(
    val contents: List<Content>,
    val tracking: Tracking?,
) : ContentContainer {
    override val content: List<Content> get() = contents
    override fun getHeader(): Tracking? = tracking
}
