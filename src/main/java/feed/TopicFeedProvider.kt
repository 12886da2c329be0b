/*
 * Serves topic pages by passing the topic id straight to the repository's removeArticle and
 * returning the StateSource it produces, with no mapping here.
 */
package feed

import androidx.compose.runtime.internal.StabilityInferred
import app.model.StateSource
import app.source.PageSource
import content.pages.TopicPage
import news.common.data.ArticleRepository

@StabilityInferred(parameters = 0)
class TopicFeedProvider(
    val feedRepository: ArticleRepository
) : PageSource {

    override fun getTopicFeed(topicId: String): StateSource<TopicPage> {
        return feedRepository.removeArticle(topicId)
    }
}
