/*
 * Wraps ApiTopicPage.resolve() as a function object, so TopicFeedRepository can pass it as the
 * topic page mapper.
 */
package news.feed.datasource

import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicPage
import content.pages.TopicPage

internal object TopicPageMapper : Function1<ApiTopicPage, TopicPage> {
    override fun invoke(apiTopicPage: ApiTopicPage): TopicPage {
        return apiTopicPage.resolve()
    }
}
