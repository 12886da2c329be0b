/*
 * Room DAO keeping a bounded history of read articles. insertAndTrim upserts a row and then, in
 * one transaction, deletes all but the newest rows by addedAt. Reads return the history newest
 * first as a Flow, a list or a paging source.
 */
package bookmarks

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import news.persistence.DbReadArticle

@Dao
abstract class ReadArticlesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertArticle(article: DbReadArticle)
    /**
     * Keeps only rows whose id is among the count newest by addedAt. For example, with 251 rows
     * and a count of 250, only the oldest row is deleted.
     */
    @Query("DELETE FROM read_articles WHERE id NOT IN (SELECT id FROM read_articles ORDER BY addedAt DESC LIMIT :count)")
    abstract suspend fun trimToCount(count: Int)

    @Transaction
    open suspend fun insertAndTrim(article: DbReadArticle, count: Int) {
        insertArticle(article)
        trimToCount(count)
    }

    // Keeps only the 250 most recently read articles.
    @Transaction
    open suspend fun insertRecent(article: DbReadArticle) = insertAndTrim(article, 250)

    @Query("DELETE FROM read_articles")
    abstract suspend fun deleteAll(): Int

    @Query("SELECT * FROM read_articles ORDER BY addedAt DESC")
    abstract fun observeRecent(): Flow<List<DbReadArticle>>

    @Query("SELECT * FROM read_articles ORDER BY addedAt DESC")
    abstract suspend fun getAllRecent(): List<DbReadArticle>

    @Query("SELECT * FROM read_articles ORDER BY addedAt DESC")
    abstract fun getRecentPagingSource(): PagingSource<Int, DbReadArticle>
}
