/*
 * Exposes the session's collapsed-group records through the bookmark store interface, so each
 * article id is stored as a group id and each bookmark flag as a collapsed flag.
 */
package feed.repository

import app.session.SessionRepository
import kotlinx.coroutines.flow.Flow
import news.common.data.BookmarkStore

class CollapsedGroupsRepositoryImpl(
    private val collapsedGroupsDataSource: SessionRepository
) : BookmarkStore {

    override suspend fun setBookmarked(articleId: String, bookmarked: Boolean) {
        collapsedGroupsDataSource.setGroupCollapsed(articleId, bookmarked)
    }

    override fun observeBookmarks(): Flow<Set<String>> =
        collapsedGroupsDataSource.getGroupIdsFlow()

}
