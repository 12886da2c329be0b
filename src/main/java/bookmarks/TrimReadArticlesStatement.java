/*
 * Statement that keeps only the newest N read articles by addedAt and deletes the rest, with N
 * bound to the one placeholder.
 */
package bookmarks;

import androidx.room.SharedSQLiteStatement;

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase;

public final class TrimReadArticlesStatement
        extends SharedSQLiteStatement
{

    public TrimReadArticlesStatement(BookmarksDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM read_articles WHERE id NOT IN (SELECT id FROM read_articles ORDER BY addedAt DESC LIMIT ?)";
    }
}
