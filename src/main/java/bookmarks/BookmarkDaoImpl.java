/*
 * Room-backed data access for the bookmarks table: it builds SQL queries and hands them to Room's
 * paging source, Flow and coroutine helpers. Reads come back as a paging source ordered newest
 * first, or as Flows that rerun their query whenever the listed tables change. Writes go through
 * BookmarkInsertTask and BookmarkDeleteTask, which read this object's database and adapter fields,
 * so the constructor must have set them before any write runs. BookmarkPagingSource also uses the
 * shared converters to turn stored text columns into model objects.
 */
package bookmarks;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTypeConverters;

import kotlinx.coroutines.flow.Flow;

import news.persistence.DbBookmark;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookmarkDaoImpl
        implements BookmarksDao
{
    public final RoomDatabase database;
    public final BookmarkInsertionAdapter insertAdapter;
    public final BookmarkDeleteAdapter deleteAdapter;
    /**
     * One instance is shared with BookmarkPagingSource, which uses it to decode the reference,
     * image and tracking columns.
     */
    public final DbTypeConverters converters = new DbTypeConverters();

    public BookmarkDaoImpl(BookmarksDatabase database) {
        this.database = database;
        // The insert adapter also receives this DAO, while the delete adapter needs only the
        // database.
        this.insertAdapter = new BookmarkInsertionAdapter(this, database);
        this.deleteAdapter = new BookmarkDeleteAdapter(database);
    }

    @Override
    public final BookmarkPagingSource getBookmarks() {
        String sql = "SELECT * FROM bookmarks ORDER BY addedAt DESC";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        // Tells the paging source which table to watch, so loaded pages are invalidated when
        // bookmarks change.
        String[] tableNames = new String[]{"bookmarks"};
        return new BookmarkPagingSource(this, query, this.database, tableNames);
    }

    @Override
    public final Flow<List<String>> observeBookmarkedReadIds() {
        Callable func;
        final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT id FROM bookmarks WHERE id IN (SELECT id FROM read_articles )", 0);
        // Both tables are listed because the result depends on read_articles too, so marking an
        // article as read must re-emit the list.
        String[] tableNames = new String[]{"bookmarks", "read_articles"};

        func = new Callable<List<? extends String>>() {
            @Override
            public List<String> call() {
                // Runs again on each emission with the same bound query; the finally block closes
                // the cursor even if reading fails.
                Cursor c = DBUtil.query(database, sqLiteQuery, false, null);
                try {
                    List<String> list = new ArrayList<String>(c.getCount());
                    while (c.moveToNext())
                        list.add(c.isNull(0) ? null : c.getString(0));
                    return list;
                } finally {
                    c.close();
                }
            }
            @Override
            public final void finalize() { sqLiteQuery.release(); }
        };
        return CoroutinesRoom.createFlow(this.database, false, tableNames, func);
    }

    @Override
    public final Flow<Boolean> observeIsBookmarked(final String id) {
        Callable func;
        // EXISTS yields one row holding 1 or 0, and LIMIT 1 stops the inner scan at the first
        // match.
        final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT * FROM bookmarks WHERE id=? LIMIT 1)", 1);
        sqLiteQuery.bindString(1, id);
        String[] tableNames = new String[]{"bookmarks"};

        func = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Boolean result = null;
                final Cursor c = DBUtil.query(database, sqLiteQuery, false, null);
                try {
                    if (c.moveToFirst()) {
                        Integer temp;
                        if (c.isNull(0))
                            temp = null;
                        else
                            temp = c.getInt(0);

                        // 1 maps to true and 0 to false; if the cursor has no row or the value is
                        // NULL, the emitted value stays null.
                        if (temp != null)
                            result = Boolean.valueOf(temp != 0);
                    }
                    return result;
                } finally {
                    c.close();
                }
            }
            @Override
            public final void finalize() { sqLiteQuery.release(); }
        };
        return CoroutinesRoom.createFlow(this.database, false, tableNames, func);
    }

    @Override
    public final Object deleteBookmark(final DbBookmark bookmark, Continuation continuation) {
        // Runs the delete task in a transaction through Room's coroutine path; the result is the
        // number of rows deleted, 0 when no row has the bookmark's id.
        return CoroutinesRoom.execute(database, /* inTransaction = */ true, /* callable = */
                new BookmarkDeleteTask(this, bookmark),
                continuation);
    }

    @Override
    public final Object insertBookmark(final DbBookmark bookmark, Continuation continuation) {
        // The insert task returns Unit, so the caller gets no row id back.
        return CoroutinesRoom.execute(database, /* inTransaction = */ true, /* callable = */
                new BookmarkInsertTask(this, bookmark),
                continuation);
    }
}
