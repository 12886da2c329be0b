/*
 * Supplies homepage sections by returning the StateSource produced by the repository's clearCache
 * call on each invoke.
 */
package feed

import app.model.StateSource
import app.source.ConfigSource
import content.pages.Homepage
import news.common.data.ArticleRepository

class FeedSectionsProvider(
    val feedRepository: ArticleRepository
) : ConfigSource {

    override fun invoke(): StateSource<Homepage> {
        return feedRepository.clearCache()
    }
}
