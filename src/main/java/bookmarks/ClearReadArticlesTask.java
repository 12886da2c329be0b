/*
 * Callable that empties read_articles in a transaction and returns the number of deleted rows.
 */
package bookmarks;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ClearReadArticlesTask
        implements Callable
{
    public final ReadArticleDatabaseHolder dao;

    public ClearReadArticlesTask(ReadArticleDatabaseHolder dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        SharedSQLiteStatement stm = dao.clearStatement;
        SupportSQLiteStatement sqlStm = stm.acquire();
        RoomDatabase db = dao.database;

        db.beginTransaction();
        try {
            Integer deleted = sqlStm.executeUpdateDelete();
            db.setTransactionSuccessful();
            return deleted;
        }
        finally {
            db.endTransaction();
            // Release runs after endTransaction and also on failure, so the shared statement is
            // always handed back for reuse.
            stm.release(sqlStm);
        }
    }
}
