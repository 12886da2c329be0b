/*
 * Declares six streams, each wrapped in Result and each taking isUserAction. Three streams produce
 * feed data; the others produce a homepage, a topic page or a department page, each keyed by an
 * id.
 */
package app.session

import app.model.Result
import content.pages.DepartmentPage
import content.pages.Homepage
import content.pages.TopicPage
import kotlinx.coroutines.flow.Flow
import news.feed.model.FeedData

interface ItemStore {

    fun streamAll(isUserAction: Boolean): Flow<Result<FeedData>>
    fun streamByIds(listId: String?, isUserAction: Boolean, readArticleIds: List<String>): Flow<Result<FeedData>>
    fun streamByList(readArticleIds: List<String>, isUserAction: Boolean): Flow<Result<FeedData>>

    fun streamCount(isUserAction: Boolean): Flow<Result<Homepage>>
    fun streamByKey(topicId: String, isUserAction: Boolean): Flow<Result<TopicPage>>
    fun streamByName(departmentId: String, isUserAction: Boolean): Flow<Result<DepartmentPage>>
}
