/*
 * Provides the personalized feed by giving the repository's addListener a reference to
 * loadAuthorNames and returning the resulting StateSource. The implemented interface is
 * app.source.StateSource, aliased because app.model.StateSource is also imported.
 */
package feed

import androidx.compose.runtime.internal.StabilityInferred
import app.model.StateSource
import app.source.StateSource as PersonalizedFeedSource
import author.repository.AuthorRepository
import news.common.data.ArticleRepository
import news.feed.model.FeedData

@StabilityInferred(parameters = 0)
class PersonalizedFeedProvider(
    val feedRepository: ArticleRepository,
    val savedArticlesModule: AuthorRepository
) : PersonalizedFeedSource {

    override fun invoke(): StateSource<FeedData> {
        return feedRepository.addListener(savedArticlesModule::loadAuthorNames)
    }
}
