/*
 * Callable that runs the shared trim statement with keepCount bound, inside a transaction, and
 * returns Unit.
 */
package bookmarks;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class TrimReadArticlesTask
        implements Callable
{
    public final int keepCount;
    public final ReadArticleDatabaseHolder dao;

    public TrimReadArticlesTask(ReadArticleDatabaseHolder dao, int keepCount) {
        this.dao = dao;
        this.keepCount = keepCount;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement stm = dao.trimStatement;
        SupportSQLiteStatement sqlStm = stm.acquire();
        // keepCount fills the LIMIT: with 250 and 300 stored rows, the 50 oldest by addedAt are
        // removed, and a negative value makes SQLite's LIMIT unbounded, so nothing is removed.
        sqlStm.bindLong(1, keepCount);
        RoomDatabase db = dao.database;
        db.beginTransaction(); // Begin transaction
        try {
            sqlStm.executeUpdateDelete();
            db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        }
        finally {
            db.endTransaction();
            // Released after the transaction ends, whether it succeeded or failed.
            stm.release(sqlStm);
        }
    }
}
