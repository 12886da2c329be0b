/*
 * Room deletion adapter that removes a bookmark row by primary key, binding the entity's id into
 * the single placeholder.
 */
package bookmarks;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase;

import news.persistence.DbBookmark;

public final class BookmarkDeleteAdapter  extends EntityDeletionOrUpdateAdapter {

    public BookmarkDeleteAdapter(BookmarksDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `bookmarks` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object any) {
        final DbBookmark entity = (DbBookmark)any;
        // A null id is bound as NULL; in SQL, id = NULL never matches, so such a delete removes no
        // rows.
        if (entity.getId() == null)
            statement.bindNull(1);
        else statement.bindString(1, entity.getId());
    }
}
