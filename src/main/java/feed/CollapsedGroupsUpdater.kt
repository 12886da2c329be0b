/*
 * Forwards each setGroupCollapsed call to the store's setBookmarked with the same id and flag, so
 * true and false map directly onto the stored state.
 */
package feed

import androidx.compose.runtime.internal.StabilityInferred
import app.source.RefreshSource
import news.common.data.BookmarkStore

@StabilityInferred(parameters = 0)
class CollapsedGroupsUpdater(
    val collapsedGroupsRepository: BookmarkStore
) : RefreshSource {

    override suspend fun setGroupCollapsed(groupId: String, collapsed: Boolean) {
        collapsedGroupsRepository.setBookmarked(groupId, collapsed)
    }
}
