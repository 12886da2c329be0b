/*
 * Declares local bookmark storage that pages saved items, streams whether an item is bookmarked,
 * and toggles bookmarks, reporting the outcome as BookmarkStatus.
 */
package app.bookmark

import app.model.Provider2
import app.news.articles.PagedBookmarksFlow
import kotlinx.coroutines.flow.Flow

interface BookmarkLocalSource {

    fun getSource(): PagedBookmarksFlow

    fun observeBookmarked(item: Provider2): Flow<Boolean>

    suspend fun toggleBookmark(item: Provider2): BookmarkStatus

    enum class BookmarkStatus {
        BOOKMARKED,
        NOT_BOOKMARKED,
        UNDEFINED

    }

}
