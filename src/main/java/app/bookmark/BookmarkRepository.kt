package app.bookmark

import app.model.Provider2
import app.news.articles.ReadArticleIdsFlow
import wl.i_2

interface BookmarkRepository {

    val pagerState: ReadArticleIdsFlow

    val bookmarkFlow: i_2
    suspend fun loadBookmarkIds(limit: Int): List<String>

    /**
     * Bookmarks the given item
     */
    suspend fun saveBookmark(item: Provider2)


    suspend fun removeBookmark()
}
