/*
 * Paging source for bookmark rows: Room's limit/offset paging runs the query, and this class only
 * maps each cursor page to DbBookmark objects. Column positions are looked up by name once per
 * page. Each row is then read, and its reference, image and tracking text is decoded through the
 * DAO's shared converters.
 */
package bookmarks;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference;
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking;

import news.persistence.DbBookmark;

import java.util.ArrayList;
import java.util.List;

public final class BookmarkPagingSource
        extends LimitOffsetPagingSource<DbBookmark>
{
    public final BookmarkDaoImpl dao;

    public BookmarkPagingSource(BookmarkDaoImpl dao, RoomSQLiteQuery query, RoomDatabase database, String... strings) {
        super(query, database, strings);
        this.dao = dao;
    }

    @Override
    public final List<DbBookmark> convertRows(Cursor cursor) {
        // Each lookup throws if its column is missing, so a schema change that drops or renames
        // any of these eight columns fails here instead of reading wrong data.
        int index1 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int index2 = CursorUtil.getColumnIndexOrThrow(cursor, "addedAt");
        int index3 = CursorUtil.getColumnIndexOrThrow(cursor, "reference");
        int index4 = CursorUtil.getColumnIndexOrThrow(cursor, "byline");
        int index5 = CursorUtil.getColumnIndexOrThrow(cursor, "headline");
        int index6 = CursorUtil.getColumnIndexOrThrow(cursor, "kicker");
        int index7 = CursorUtil.getColumnIndexOrThrow(cursor, "image");
        int index8 = CursorUtil.getColumnIndexOrThrow(cursor, "tracking");

        // Sized to the page's row count; an empty page yields an empty list.
        List<DbBookmark> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            String string = cursor.isNull(index1) ? null : cursor.getString(index1);
            // addedAt is read as a primitive, so a NULL there becomes 0 instead of null.
            long aLong = cursor.getLong(index2);
            String string2 = cursor.isNull(index3) ? null : cursor.getString(index3);
            // The converters get null for NULL columns and decide what that maps to.
            DbReference dbReference = this.dao.converters.toReference(string2);
            String string3 = cursor.isNull(index4) ? null : cursor.getString(index4);
            String string4 = cursor.isNull(index5) ? null : cursor.getString(index5);
            String string5 = cursor.isNull(index6) ? null : cursor.getString(index6);
            String string6 = cursor.isNull(index7) ? null : cursor.getString(index7);
            DbImage dbImage = this.dao.converters.toImage(string6);
            String string7 = cursor.isNull(index8) ? null : cursor.getString(index8);
            DbTracking tracking = this.dao.converters.toTracking(string7);
            // Argument order must match the DbBookmark constructor: id, addedAt, reference,
            // byline, headline, kicker, image, tracking.
            list.add(new DbBookmark(string, aLong, dbReference, string3, string4, string5, dbImage, tracking));
        }
        return list;
    }
}
