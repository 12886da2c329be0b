/*
 * Callable that inserts one read-article record through the holder's insert adapter inside a
 * transaction, returning Unit.
 */
package bookmarks;

import androidx.room.RoomDatabase;

import news.persistence.DbReadArticle;

import java.util.concurrent.Callable;

public final class InsertReadArticleTask
        implements Callable
{
    public final ReadArticleDatabaseHolder dao;
    public final DbReadArticle article;

    public InsertReadArticleTask(ReadArticleDatabaseHolder dao, DbReadArticle article) {
        this.dao = dao;
        this.article = article;
    }

    @Override
    public final Object call() {
        RoomDatabase db = dao.database;
        db.beginTransaction(); // Begin transaction
        try {
            dao.insertAdapter.insert(article);
            // Needed for the commit; if insert throws, the transaction ends without this call and
            // nothing is written.
            db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        }
        finally {
            db.endTransaction();
        }
    }
}
