/*
 * Reusable Room statement that deletes every row from read_articles; callers acquire it, execute
 * it and release it back.
 */
package bookmarks;

import androidx.room.SharedSQLiteStatement;

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase;

public final class ClearReadArticlesStatement
        extends SharedSQLiteStatement
{

    public ClearReadArticlesStatement(BookmarksDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM read_articles";
    }
}
