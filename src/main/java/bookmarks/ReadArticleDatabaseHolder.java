/*
 * Implements the read_articles DAO on Room. Single writes run through CoroutinesRoom.execute in a
 * transaction, and insertRecent runs a ReadArticlesFetcher inside withTransaction. The constructor
 * builds the insert adapter and the clear and trim statements once, and the task objects receive
 * this holder. Reads come back as a one-shot suspend list, an invalidation-driven Flow or a paging
 * source. All three reads use the same newest-first query, and readRows turns cursor rows into
 * DbReadArticle objects.
 */
package bookmarks;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTypeConverters;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import news.persistence.DbReadArticle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The implementation of {@link ReadArticlesDao} over the bookmarks database (what Room's compiler makes of it). */
public final class ReadArticleDatabaseHolder extends ReadArticlesDao {
    public final RoomDatabase database;
    public final ReadArticleInsertionAdapter insertAdapter;
    public final ClearReadArticlesStatement clearStatement;
    public final TrimReadArticlesStatement trimStatement;
    /**
     * A single converter instance decodes the reference, image and tracking columns for every
     * readRows call.
     */
    public final DbTypeConverters converters = new DbTypeConverters();

    public ReadArticleDatabaseHolder(BookmarksDatabase database) {
        this.database = database;
        this.insertAdapter = new ReadArticleInsertionAdapter(this, database);
        this.clearStatement = new ClearReadArticlesStatement(database);
        this.trimStatement = new TrimReadArticlesStatement(database);
    }

    @Override
    public Object insertArticle(final DbReadArticle article, Continuation continuation) {
        // The true flag makes Room run the task inside a transaction, and the result comes back
        // through the continuation.
        return CoroutinesRoom.execute(database, true, new InsertReadArticleTask(this, article), continuation);
    }

    @Override
    public Object trimToCount(final int count, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new TrimReadArticlesTask(this, count), continuation);
    }

    @Override
    public Object insertRecent(final DbReadArticle article, Continuation continuation) {
        // withTransaction runs the fetcher's body as one transaction, so its steps commit or roll
        // back together.
        return RoomDatabaseKt.withTransaction(database, new ReadArticlesFetcher(this, article), continuation);
    }

    /** The transaction body of {@link #insertRecent}: the DAO's own insert and trim. */
    public Object superInsertAndTrim(final DbReadArticle article, final int count, Continuation continuation) {
        // Reaches the inherited ReadArticlesDao implementation of insertAndTrim rather than
        // anything this class declares.
        return super.insertAndTrim(article, count, continuation);
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new ClearReadArticlesTask(this), continuation);
    }

    @Override
    public Flow<List<DbReadArticle>> observeRecent() {
        // The Flow acquires this query once and reuses it on every re-run, so it is not released
        // after each query.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM read_articles ORDER BY addedAt DESC", 0);
        // Room re-runs the callable and emits a fresh list whenever read_articles is invalidated.
        // The false flag means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"read_articles"}, new Callable<List<DbReadArticle>>() {
            @Override
            public List<DbReadArticle> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return readRows(cursor);
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a converter
                    // throws.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back only when the callable is garbage-collected, because
                // the Flow may re-query for as long as it is collected.
                query.release();
            }
        });
    }

    @Override
    public Object getAllRecent(Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM read_articles ORDER BY addedAt DESC", 0);
        // The signal lets Room abort the running query if the calling coroutine is cancelled.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<List<DbReadArticle>>() {
            @Override
            public List<DbReadArticle> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return readRows(cursor);
                } finally {
                    cursor.close();
                    // Unlike the Flow, this one-shot read releases its query right after its
                    // single run.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public ReadArticlePagingSource getRecentPagingSource() {
        // The acquired query is passed to the paging source, which receives the database and the
        // table name with it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM read_articles ORDER BY addedAt DESC", 0);
        return new ReadArticlePagingSource(this, query, database, "read_articles");
    }

    private List<DbReadArticle> readRows(Cursor cursor) {
        // Each column index is looked up once per cursor and throws if the column is missing, so a
        // schema mismatch fails before any row is read.
        int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int addedAt = CursorUtil.getColumnIndexOrThrow(cursor, "addedAt");
        int reference = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
        int byline = CursorUtil.getColumnIndexOrThrow(cursor, "byline");
        int headline = CursorUtil.getColumnIndexOrThrow(cursor, "headline");
        int kicker = CursorUtil.getColumnIndexOrThrow(cursor, "kicker");
        int image = CursorUtil.getColumnIndexOrThrow(cursor, "image");
        int tracking = CursorUtil.getColumnIndexOrThrow(cursor, "tracking");
        // The row count serves only as a capacity hint, and an empty table yields an empty list
        // rather than null.
        List<DbReadArticle> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            DbReference dbReference = converters.toReference(cursor.getString(reference));
            DbImage dbImage = converters.toImage(cursor.getString(image));
            DbTracking dbTracking = converters.toTracking(cursor.getString(tracking));
            // byline and kicker become null when their column is NULL. The other text columns are
            // taken as getString returns them.
            list.add(new DbReadArticle(cursor.getString(id), cursor.getLong(addedAt), dbReference,
                    cursor.isNull(byline) ? null : cursor.getString(byline), cursor.getString(headline),
                    cursor.isNull(kicker) ? null : cursor.getString(kicker), dbImage, dbTracking));
        }
        return list;
    }
}
