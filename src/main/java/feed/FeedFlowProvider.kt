package feed

import androidx.compose.runtime.internal.StabilityInferred
import app.model.MappedStateHolder
import app.source.CategoryLookup
import author.repository.AuthorRepository
import news.common.data.ArticleRepository

@StabilityInferred(parameters = 0)
class FeedFlowProvider(
    val feedRepository: ArticleRepository,
    val savedArticlesModule: AuthorRepository
) : CategoryLookup {

    override fun getPersonalizedFeed(feedId: String): MappedStateHolder {
        val upstream = feedRepository.saveArticle(
            feedId,
            savedArticlesModule::getArticleIdsForPersonalization
        )

        return MappedStateHolder(
            upstream = upstream,
            mapper = { FilteredFeedFlow(it, this) }
        )
    }
}
