package news.progress

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.pausing.ScopeWithDispatchers
import bookmarks.BookmarksDao
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTypeConverters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import news.persistence.DbBookmark
import news.progress.ProgressHandler.ProgressState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The migration that the start waits for (the migration screen's "Ihre Inhalte werden übernommen"): the bookmarks that
 * the app's previous version kept in its database [OLD_DATABASE] (table bookmarks, the columns of the news module's) are
 * taken over into the news module's bookmarks database. Ongoing while that database is on the device; [dismiss], which
 * the app's start calls, takes its bookmarks over and deletes it, then the migration is completed.
 */
class BookmarksMigration(private val context: Context, private val bookmarksDao: BookmarksDao) : ProgressSource {

    private val progress = MutableStateFlow(
        if (context.getDatabasePath(OLD_DATABASE).exists()) ProgressState.Ongoing() else ProgressState.Completed
    )
    private val started = AtomicBoolean()

    override val state: StateFlow<ProgressState> = progress

    override fun dismiss() {
        if (progress.value is ProgressState.Completed || !started.compareAndSet(false, true)) return
        ScopeWithDispatchers().launch(Dispatchers.IO) {
            try {
                oldBookmarks().forEach { bookmarksDao.insertBookmark(it) }
                context.deleteDatabase(OLD_DATABASE)
            } finally {
                progress.value = ProgressState.Completed
            }
        }
    }

    private fun oldBookmarks(): List<DbBookmark> {
        val converters = DbTypeConverters()
        val path = context.getDatabasePath(OLD_DATABASE).path
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { database ->
            database.rawQuery("SELECT id, addedAt, reference, byline, headline, kicker, image, tracking FROM bookmarks", null).use { rows ->
                generateSequence { if (rows.moveToNext()) rows else null }.mapNotNull { row ->
                    val reference = converters.toReference(row.getString(2)) ?: return@mapNotNull null
                    DbBookmark(
                        id = row.getString(0),
                        addedAt = row.getLong(1),
                        reference = reference,
                        byline = row.getString(3),
                        headline = row.getString(4),
                        kicker = row.getString(5),
                        image = row.getString(6)?.let(converters::toImage),
                        tracking = row.getString(7)?.let(converters::toTracking),
                    )
                }.toList()
            }
        }
    }

    companion object {
        /** The previous version's database of bookmarks. */
        const val OLD_DATABASE = "bookmarks.db"
    }
}
