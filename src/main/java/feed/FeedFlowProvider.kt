/*
 * Builds a personalized feed holder from the repository's saveArticle result, given the feed id
 * and a reference to loadAuthorNames rather than its current value.
 */
package feed

import androidx.compose.runtime.internal.StabilityInferred
import app.model.MappedStateHolder
import app.source.CategoryLookup
import author.repository.AuthorRepository
import news.common.data.ArticleRepository
import news.feed.model.FeedData

@StabilityInferred(parameters = 0)
class FeedFlowProvider(
    val feedRepository: ArticleRepository,
    val savedArticlesModule: AuthorRepository
) : CategoryLookup {

    override fun getPersonalizedFeed(feedId: String): MappedStateHolder<FeedData> {
        val upstream = feedRepository.saveArticle(
            feedId,
            savedArticlesModule::loadAuthorNames
        )

        // Passing this lets each FilteredFeedFlow read savedArticlesModule during its collection.
        return MappedStateHolder(
            source = upstream,
            mapper = { FilteredFeedFlow(it, this) }
        )
    }
}
