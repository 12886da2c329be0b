/*
 * Supplies the feed by returning the repository's loadFeed StateSource unchanged on each invoke.
 */
package feed

import app.model.StateSource
import app.source.CategorySource
import news.common.data.ArticleRepository
import news.feed.model.FeedData

class FeedProvider(
    val feedRepository: ArticleRepository
) : CategorySource {

    override fun invoke(): StateSource<FeedData> {
        return feedRepository.loadFeed()
    }
}
