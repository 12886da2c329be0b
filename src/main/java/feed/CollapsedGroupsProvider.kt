/*
 * Exposes the store's observeBookmarks stream as this source's invoke result, returning whatever
 * Flow of string sets the store provides, without filtering it.
 */
package feed

import androidx.compose.runtime.internal.StabilityInferred
import app.source.FavoritesSource
import kotlinx.coroutines.flow.Flow
import news.common.data.BookmarkStore

@StabilityInferred(parameters = 0)
class CollapsedGroupsProvider(
    val collapsedGroupsRepository: BookmarkStore
) : FavoritesSource {

    override fun invoke(): Flow<Set<String>> {
        return collapsedGroupsRepository.observeBookmarks()
    }
}
