/*
 * Callable that inserts one bookmark through the DAO's insert adapter inside a transaction,
 * returning Unit so it fits Room's coroutine execute.
 */
package bookmarks;

import androidx.room.RoomDatabase;

import news.persistence.DbBookmark;

import java.util.concurrent.Callable;

public final class BookmarkInsertTask
        implements Callable
{

    public final BookmarkDaoImpl dao;
    public final DbBookmark bookmark;

    public BookmarkInsertTask(BookmarkDaoImpl dao, DbBookmark bookmark) {
        this.dao = dao;
        this.bookmark = bookmark;
    }

    @Override
    public final Object call() {
        RoomDatabase db = this.dao.database;
        db.beginTransaction(); // Begin transaction
        try {
            this.dao.insertAdapter.insert(this.bookmark);
            // Without this call, endTransaction would roll the insert back; an exception from
            // insert skips it, so a failed insert writes nothing.
            db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        }
        finally {
            db.endTransaction();
        }
    }
}
