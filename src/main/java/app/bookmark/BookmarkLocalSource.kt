package app.bookmark

import app.model.Provider2
import app.news.articles.PagedBookmarksFlow
import kotlinx.coroutines.flow.g_2

interface BookmarkLocalSource {

    val source: PagedBookmarksFlow

    fun observeBookmarked(item: Provider2): g_2<Boolean>

    suspend fun getBookmarkStatus(item: Provider2): BookmarkStatus

    enum class BookmarkStatus {
        BOOKMARKED,
        NOT_BOOKMARKED,
        UNDEFINED

    }

}
