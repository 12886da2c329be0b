/*
 * Callable that deletes one bookmark inside a transaction on the DAO's database and returns the
 * number of removed rows as an Integer.
 */
package bookmarks;

import androidx.room.RoomDatabase;

import news.persistence.DbBookmark;

import java.util.concurrent.Callable;

public final class BookmarkDeleteTask
        implements Callable
{

    public final BookmarkDaoImpl dao;
    public final DbBookmark bookmark;

    public BookmarkDeleteTask(BookmarkDaoImpl dao, DbBookmark bookmark) {
        this.dao = dao;
        this.bookmark = bookmark;
    }

    @Override
    public final Object call() {
        int deleted = 0;
        RoomDatabase db = this.dao.database;
        db.beginTransaction();
        try {
            deleted += this.dao.deleteAdapter.handle(this.bookmark);
            // Success is marked before the return so that endTransaction in finally commits; if
            // handle throws, this is skipped and the transaction rolls back.
            db.setTransactionSuccessful();
            return Integer.valueOf(deleted);
        }
        finally {
            db.endTransaction();
        }
    }
}
