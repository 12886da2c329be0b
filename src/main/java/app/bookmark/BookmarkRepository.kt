/*
 * Declares the repository contract for read-article history, exposed as id lists and paged data,
 * plus saving bookmarks; removeBookmark takes no item and returns an Int.
 */
package app.bookmark

import androidx.paging.PagingData
import app.model.Provider2
import app.readarticle.ReadArticle
import kotlinx.coroutines.flow.Flow

interface BookmarkRepository {

    fun getAllReadArticlesFlow(): Flow<List<String>>

    fun getAllReadArticles(): Flow<PagingData<ReadArticle>>
    suspend fun getLastReadNativeArticleIds(limit: Int): List<String>

    /**
     * Bookmarks the given item
     */
    suspend fun saveBookmark(item: Provider2)


    suspend fun removeBookmark(): Int
}
