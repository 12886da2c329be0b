/*
 * Binds one DbReadArticle into an upsert on the read_articles table for Room, using the same eight
 * columns and order as the bookmark adapter. An absent id, byline, headline or kicker becomes
 * NULL. Reference, image and tracking are turned into JSON strings by adapters on the holder's
 * converters before binding.
 */
package bookmarks

import androidx.sqlite.db.SupportSQLiteStatement
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase
import news.persistence.DbReadArticle

class ReadArticleInsertionAdapter(
        private val _converters: ReadArticleDatabaseHolder,
        __db: BookmarksDatabase
) :
        androidx.room.EntityInsertionAdapter<DbReadArticle>(__db) {
    override fun createQuery() =
            "INSERT OR REPLACE INTO `read_articles` (`id`,`addedAt`,`reference`,`byline`,`headline`,`kicker`,`image`,`tracking`) VALUES (?,?,?,?,?,?,?,?)"

    override fun bind(stmt: SupportSQLiteStatement, value: DbReadArticle) {
        value.id?.let {
            stmt.bindString(
                1, it
            )
        } ?: stmt.bindNull(1)

        // ReadArticlesDao orders and trims by addedAt, so this value decides which rows survive
        // trimming.
        stmt.bindLong(2, value.addedAt)

        _converters.converters.referenceAdapter.toJson(value.reference).also {
            stmt.bindString(3, it)
        }

        value.byline?.let {
            stmt.bindString(4, it)
        } ?: stmt.bindNull(4)

        value.headline?.let {
            stmt.bindString(5, it)
        } ?: stmt.bindNull(5)

        value.kicker?.let {
            stmt.bindString(6, it)
        } ?: stmt.bindNull(6)

        _converters.converters.imageAdapter.toJson(value.image).also {
            stmt.bindString(7, it)
        }

        _converters.converters.trackingAdapter.toJson(value.tracking).also {
            stmt.bindString(8, it)
        }
    }
}
