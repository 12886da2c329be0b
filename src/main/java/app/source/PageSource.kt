/*
 * Supplies the topic page for a topic id, wrapped in a StateSource.
 */
package app.source

import content.pages.TopicPage
import app.model.StateSource as DataState

interface PageSource {

    fun getTopicFeed(topicId: String) : DataState<TopicPage>

}
