package de.fenvatec.oneapp.news.savedarticles.impl.data.source.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import bookmarks.BookmarksDao
import bookmarks.ReadArticlesDao
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTypeConverters
import news.persistence.DbBookmark
import news.persistence.DbReadArticle

/**
 * The local bookmarks database.
 */
@Database(
    version = 4,
    exportSchema = false,
    entities = [
        DbBookmark::class,
        DbReadArticle::class
    ]
)
/**
 * Room keeps a schema hash for each version. Changing either entity without raising version 4
 * makes Room fail when it opens an existing database.
 */
@TypeConverters(DbTypeConverters::class)
abstract class BookmarksDatabase : RoomDatabase() {

    /**
     * Access to the database entity for [Bookmark]s.
     */
    abstract fun bookmarkDao(): BookmarksDao

    /**
     * Access to the database entity for [ReadArticle]s.
     */
    abstract fun articleDao(): ReadArticlesDao
}
