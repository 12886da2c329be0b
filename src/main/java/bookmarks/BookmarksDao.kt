/*
 * Room DAO for the bookmarks table. Suspend writes upsert or delete a bookmark, and a paging
 * source lists bookmarks newest first. Two Flows report which bookmarked ids also appear in
 * read_articles and whether a given id is bookmarked.
 */
package bookmarks

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import news.persistence.DbBookmark

@Dao
interface BookmarksDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookmark(article: DbBookmark)
    @Delete
    suspend fun deleteBookmark(article: DbBookmark)
    @Query("SELECT * FROM bookmarks ORDER BY addedAt DESC")
    fun getBookmarks(): PagingSource<Int, DbBookmark>
    @Query("SELECT id FROM bookmarks WHERE id IN (SELECT id FROM read_articles )")
    fun observeBookmarkedReadIds(): Flow<List<String>>
    @Query("SELECT EXISTS (SELECT * FROM bookmarks WHERE id=:articleId LIMIT 1)")
    fun observeIsBookmarked(articleId: String): Flow<Boolean>
}
