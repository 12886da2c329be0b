/*
 * Stores and reads banner tracking event rows in the SQLite table elronex_tracked_events through
 * Room, as the implementation of TableBannerTrackEventDao. The constructor builds an insertion
 * adapter, an update adapter and four reusable statements, all on the one RoomDatabase passed in.
 * Each write method binds its arguments onto one of these and runs the statement between
 * beginTransaction, setTransactionSuccessful and endTransaction, so a thrown exception rolls the
 * change back. Each read binds its arguments into a pooled RoomSQLiteQuery, maps every cursor row
 * onto a new TableBannerTrackEvent by column name, and closes the cursor and releases the query in
 * finally. Each DAO method first checks that it is not being called from inside a suspending
 * transaction.
 */
package com.elronex.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TableBannerTrackEventDao_Impl implements TableBannerTrackEventDao {
  // Database that owns the connection, the transaction calls and the statement caches. Every
  // adapter and statement below is built against this same instance, so their work joins the
  // transactions that the methods open on it.
  private final RoomDatabase __db;

  // Turns one TableBannerTrackEvent into a bound INSERT. The compiled statement is kept and reused
  // across insert calls rather than rebuilt each time.
  private final EntityInsertionAdapter<TableBannerTrackEvent> __insertionAdapterOfTableBannerTrackEvent;

  // Writes all fourteen columns of an existing row and finds that row only by its id. No other
  // column is used to match.
  private final EntityDeletionOrUpdateAdapter<TableBannerTrackEvent> __updateAdapterOfTableBannerTrackEvent;

  // Compiled statement that raises count on every row with a given eventId. Holding it lets
  // repeated calls skip re-parsing the SQL.
  private final SharedSQLiteStatement __preparedStmtOfIncreaseCount;

  // Counter statement that also requires eventProperty and eventPropertyValue to match. The _1
  // suffix only tells it apart from the two-argument statement above.
  private final SharedSQLiteStatement __preparedStmtOfIncreaseCount_1;

  // Statement that empties the whole table. It has no arguments to bind.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Statement that removes rows whose creation time is at or before a cutoff a given number of
  // days in the past.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDataBasedOnRetentionDays;

  // Only stores the database and builds the adapter and statement objects. The SQL text comes from
  // createQuery when a statement is first acquired, so constructing this DAO runs no query.
  public TableBannerTrackEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: createQuery supplies the SQL and bind fills its fourteen placeholders from
    // one entity. The EntityInsertionAdapter base acquires and releases the compiled statement
    // around each insert call.
    this.__insertionAdapterOfTableBannerTrackEvent = new EntityInsertionAdapter<TableBannerTrackEvent>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers that bind uses: id is 1, count is 9
        // and eventPropertyValue is 14. nullif(?, 0) turns an id of 0 into NULL, so an entity
        // whose id is still 0 does not store a literal 0 key, and the column's own key assignment
        // applies instead. OR ABORT makes a constraint conflict throw, and insert then rolls back.
        return "INSERT OR ABORT INTO `elronex_tracked_events` (`id`,`bannerId`,`eventId`,`relation`,`property`,`value`,`fromValue`,`toValue`,`count`,`createdDateTime`,`updatedDateTime`,`eventPropertyRelation`,`eventProperty`,`eventPropertyValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableBannerTrackEvent value) {
        // id and count are ints, so they are bound directly. Every String column is checked for
        // null first, because Android's bindString rejects a null value and SQL NULL must be bound
        // with bindNull.
        stmt.bindLong(1, value.getId());
        if (value.getBannerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBannerId());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventId());
        }
        if (value.getRelation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRelation());
        }
        if (value.getProperty() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProperty());
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        if (value.getFromValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFromValue());
        }
        if (value.getToValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToValue());
        }
        // The entity's count is stored exactly as given. increaseCount later raises it by one per
        // matching call.
        stmt.bindLong(9, value.getCount());
        if (value.getCreatedDateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedDateTime());
        }
        if (value.getUpdatedDateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUpdatedDateTime());
        }
        if (value.getEventPropertyRelation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEventPropertyRelation());
        }
        if (value.getEventProperty() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEventProperty());
        }
        if (value.getEventPropertyValue() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEventPropertyValue());
        }
      }
    };
    // Update adapter with the same binding pattern as the insert adapter, plus a fifteenth
    // placeholder for the key. handle runs it for one entity.
    this.__updateAdapterOfTableBannerTrackEvent = new EntityDeletionOrUpdateAdapter<TableBannerTrackEvent>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 14 set every column, including id itself, and placeholder 15 is the
        // WHERE id. Both come from the same getter, so the key never changes and the row is found
        // only by its current id. OR ABORT throws on a constraint conflict instead of skipping the
        // row.
        return "UPDATE OR ABORT `elronex_tracked_events` SET `id` = ?,`bannerId` = ?,`eventId` = ?,`relation` = ?,`property` = ?,`value` = ?,`fromValue` = ?,`toValue` = ?,`count` = ?,`createdDateTime` = ?,`updatedDateTime` = ?,`eventPropertyRelation` = ?,`eventProperty` = ?,`eventPropertyValue` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TableBannerTrackEvent value) {
        // Binds the same fourteen values in the same order as the insert adapter. A column added
        // to one adapter must also be added to the other, to both SQL strings and to the cursor
        // mapping in every query method.
        stmt.bindLong(1, value.getId());
        if (value.getBannerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBannerId());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventId());
        }
        if (value.getRelation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRelation());
        }
        if (value.getProperty() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProperty());
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        if (value.getFromValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFromValue());
        }
        if (value.getToValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToValue());
        }
        stmt.bindLong(9, value.getCount());
        if (value.getCreatedDateTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreatedDateTime());
        }
        if (value.getUpdatedDateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUpdatedDateTime());
        }
        if (value.getEventPropertyRelation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEventPropertyRelation());
        }
        if (value.getEventProperty() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEventProperty());
        }
        if (value.getEventPropertyValue() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEventPropertyValue());
        }
        // Binds the key for the WHERE clause. If no row has this id, the update changes nothing
        // and raises no error.
        stmt.bindLong(15, value.getId());
      }
    };
    // Two-argument counter statement, used only by increaseCount(eventId, updatedDateTime).
    this.__preparedStmtOfIncreaseCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The increment happens inside SQL rather than as a read in Java followed by a write, so
        // two calls cannot both read the same count and overwrite each other. Placeholder 1 is the
        // timestamp and placeholder 2 the eventId, the reverse of the Java parameter order.
        final String _query = "UPDATE elronex_tracked_events SET count = count + 1, "
                + "updatedDateTime = ? WHERE eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncreaseCount_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same increment, limited to rows whose eventProperty and eventPropertyValue also match.
        // Its placeholders run timestamp, eventId, eventProperty, eventPropertyValue.
        final String _query = "UPDATE elronex_tracked_events SET count = count + 1, "
                + "updatedDateTime = ? WHERE eventId = ? AND eventProperty = ? AND eventPropertyValue = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in one statement. The table and its schema remain.
        final String _query = "DELETE FROM elronex_tracked_events";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataBasedOnRetentionDays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound day count is joined into a modifier such as '-30 days'. datetime('now', ...)
        // moves the current UTC time back by that amount, and strftime formats the result as
        // 'YYYY-MM-DD HH:MM:SS'. createdDateTime is then compared to that text, so rows are
        // ordered correctly only when they are stored in the same zero-padded layout and in UTC.
        // With days = 0 the cutoff is the current moment.
        final String _query = "DELETE FROM elronex_tracked_events WHERE createdDateTime <= strftime('%Y-%m-%d %H:%M:%S', datetime('now', '-' || ? || ' days'))";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps to a plain int or String, so no type
  // converters are needed for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final TableBannerTrackEvent bannerTrack) {
    // Throws if this runs inside a Room suspending transaction, where a blocking call like this
    // one is not allowed. Every DAO method here begins with the same check.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the single insert. If the insert throws, endTransaction runs in
    // finally without setTransactionSuccessful having been called, and the change is rolled back.
    // If the caller already has a transaction open on this database, this one nests inside it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTableBannerTrackEvent.insert(bannerTrack);
      // Must come after the insert and before endTransaction. Without it even a successful insert
      // would be rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path. It commits only when setTransactionSuccessful ran; otherwise the
      // insert's exception propagates after the rollback.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TableBannerTrackEvent bannerTrack) {
    __db.assertNotSuspendingTransaction();
    // Same transaction pattern as insert, so a failed update leaves the stored row as it was.
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE. The number of rows it reports is not
      // returned, so the caller cannot tell when the id was missing.
      __updateAdapterOfTableBannerTrackEvent.handle(bannerTrack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement, or a new one if another call currently
    // holds it. The matching release in finally returns it to the cache.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed, and that count is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the statement is not handed to another
      // call while this one is still using it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteDataBasedOnRetentionDays(final int days) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataBasedOnRetentionDays.acquire();
    int _argIndex = 1;
    // days is bound as an integer, and SQLite turns it into text for the || concatenation. For
    // example, 30 yields the modifier '-30 days', so rows created 30 or more days before now are
    // removed.
    _stmt.bindLong(_argIndex, days);
    __db.beginTransaction();
    try {
      // All qualifying rows go in one statement inside the transaction, so a failure partway
      // through removes none of them.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataBasedOnRetentionDays.release(_stmt);
    }
  }

  @Override
  public List<TableBannerTrackEvent> getAll() {
    // Sorts by the primary key. SQLite matches column names without regard to case, so Id is the
    // same id column that the adapters write.
    final String _sql = "SELECT * FROM elronex_tracked_events ORDER BY Id ASC";
    // Borrows a pooled query object with zero argument slots. The slot count must equal the number
    // of placeholders in _sql, and release in finally returns the object to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than an in-memory copy, and null means the query
    // cannot be cancelled. The cursor must therefore be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so SELECT * works whatever order the table stores its columns
      // in. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
      final int _cursorIndexOfProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "property");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfFromValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fromValue");
      final int _cursorIndexOfToValue = CursorUtil.getColumnIndexOrThrow(_cursor, "toValue");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
      final int _cursorIndexOfUpdatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateTime");
      final int _cursorIndexOfEventPropertyRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPropertyRelation");
      final int _cursorIndexOfEventProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "eventProperty");
      final int _cursorIndexOfEventPropertyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPropertyValue");
      // getCount gives the row count up front, so the list is sized once. An empty table yields an
      // empty list, never null.
      final List<TableBannerTrackEvent> _result = new ArrayList<TableBannerTrackEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TableBannerTrackEvent _item;
        // Each row gets a new entity, filled through setters one column at a time.
        _item = new TableBannerTrackEvent();
        final int _tmpId;
        // id and count are read with getInt and set without a null check, unlike the text columns.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBannerId;
        // Each text column is tested with isNull before reading, so a SQL NULL reaches the entity
        // as a Java null.
        if (_cursor.isNull(_cursorIndexOfBannerId)) {
          _tmpBannerId = null;
        } else {
          _tmpBannerId = _cursor.getString(_cursorIndexOfBannerId);
        }
        _item.setBannerId(_tmpBannerId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final String _tmpRelation;
        if (_cursor.isNull(_cursorIndexOfRelation)) {
          _tmpRelation = null;
        } else {
          _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        }
        _item.setRelation(_tmpRelation);
        final String _tmpProperty;
        if (_cursor.isNull(_cursorIndexOfProperty)) {
          _tmpProperty = null;
        } else {
          _tmpProperty = _cursor.getString(_cursorIndexOfProperty);
        }
        _item.setProperty(_tmpProperty);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmpFromValue;
        if (_cursor.isNull(_cursorIndexOfFromValue)) {
          _tmpFromValue = null;
        } else {
          _tmpFromValue = _cursor.getString(_cursorIndexOfFromValue);
        }
        _item.setFromValue(_tmpFromValue);
        final String _tmpToValue;
        if (_cursor.isNull(_cursorIndexOfToValue)) {
          _tmpToValue = null;
        } else {
          _tmpToValue = _cursor.getString(_cursorIndexOfToValue);
        }
        _item.setToValue(_tmpToValue);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpCreatedDateTime;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreatedDateTime = null;
        } else {
          _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        _item.setCreatedDateTime(_tmpCreatedDateTime);
        final String _tmpUpdatedDateTime;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateTime)) {
          _tmpUpdatedDateTime = null;
        } else {
          _tmpUpdatedDateTime = _cursor.getString(_cursorIndexOfUpdatedDateTime);
        }
        _item.setUpdatedDateTime(_tmpUpdatedDateTime);
        final String _tmpEventPropertyRelation;
        if (_cursor.isNull(_cursorIndexOfEventPropertyRelation)) {
          _tmpEventPropertyRelation = null;
        } else {
          _tmpEventPropertyRelation = _cursor.getString(_cursorIndexOfEventPropertyRelation);
        }
        _item.setEventPropertyRelation(_tmpEventPropertyRelation);
        final String _tmpEventProperty;
        if (_cursor.isNull(_cursorIndexOfEventProperty)) {
          _tmpEventProperty = null;
        } else {
          _tmpEventProperty = _cursor.getString(_cursorIndexOfEventProperty);
        }
        _item.setEventProperty(_tmpEventProperty);
        final String _tmpEventPropertyValue;
        if (_cursor.isNull(_cursorIndexOfEventPropertyValue)) {
          _tmpEventPropertyValue = null;
        } else {
          _tmpEventPropertyValue = _cursor.getString(_cursorIndexOfEventPropertyValue);
        }
        _item.setEventPropertyValue(_tmpEventPropertyValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, both after success and after an
      // exception during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TableBannerTrackEvent> getBannerTrackEvent(String bannerId, String eventId,
      String property, String value, String relation, String from, String to) {
    // Returns only rows where all seven columns equal the arguments. A null argument is bound as
    // SQL NULL, and in SQL NULL = NULL is not true. So a call with from = null returns an empty
    // list, even when rows have a NULL fromValue.
    final String _sql = "SELECT * FROM elronex_tracked_events WHERE bannerId = ? AND eventId = ? AND property = ? AND value = ? AND relation = ? AND fromValue = ? AND toValue = ?";
    // Seven slots, one for each placeholder. _argIndex then walks 1 to 7 in the order of the WHERE
    // clause, which is also the parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (bannerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bannerId);
    }
    _argIndex = 2;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    _argIndex = 3;
    if (property == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, property);
    }
    _argIndex = 4;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    _argIndex = 5;
    if (relation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, relation);
    }
    _argIndex = 6;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 7;
    if (to == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, to);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor holds every matching row. With no match the loop never runs and the result is an
    // empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
      final int _cursorIndexOfProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "property");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfFromValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fromValue");
      final int _cursorIndexOfToValue = CursorUtil.getColumnIndexOrThrow(_cursor, "toValue");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
      final int _cursorIndexOfUpdatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateTime");
      final int _cursorIndexOfEventPropertyRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPropertyRelation");
      final int _cursorIndexOfEventProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "eventProperty");
      final int _cursorIndexOfEventPropertyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPropertyValue");
      final List<TableBannerTrackEvent> _result = new ArrayList<TableBannerTrackEvent>(_cursor.getCount());
      // The mapping matches getAll column for column. A schema change must be made in all four
      // query methods, or getColumnIndexOrThrow will fail at run time.
      while(_cursor.moveToNext()) {
        final TableBannerTrackEvent _item;
        _item = new TableBannerTrackEvent();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBannerId;
        if (_cursor.isNull(_cursorIndexOfBannerId)) {
          _tmpBannerId = null;
        } else {
          _tmpBannerId = _cursor.getString(_cursorIndexOfBannerId);
        }
        _item.setBannerId(_tmpBannerId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final String _tmpRelation;
        if (_cursor.isNull(_cursorIndexOfRelation)) {
          _tmpRelation = null;
        } else {
          _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        }
        _item.setRelation(_tmpRelation);
        final String _tmpProperty;
        if (_cursor.isNull(_cursorIndexOfProperty)) {
          _tmpProperty = null;
        } else {
          _tmpProperty = _cursor.getString(_cursorIndexOfProperty);
        }
        _item.setProperty(_tmpProperty);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmpFromValue;
        if (_cursor.isNull(_cursorIndexOfFromValue)) {
          _tmpFromValue = null;
        } else {
          _tmpFromValue = _cursor.getString(_cursorIndexOfFromValue);
        }
        _item.setFromValue(_tmpFromValue);
        final String _tmpToValue;
        if (_cursor.isNull(_cursorIndexOfToValue)) {
          _tmpToValue = null;
        } else {
          _tmpToValue = _cursor.getString(_cursorIndexOfToValue);
        }
        _item.setToValue(_tmpToValue);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpCreatedDateTime;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreatedDateTime = null;
        } else {
          _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        _item.setCreatedDateTime(_tmpCreatedDateTime);
        final String _tmpUpdatedDateTime;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateTime)) {
          _tmpUpdatedDateTime = null;
        } else {
          _tmpUpdatedDateTime = _cursor.getString(_cursorIndexOfUpdatedDateTime);
        }
        _item.setUpdatedDateTime(_tmpUpdatedDateTime);
        final String _tmpEventPropertyRelation;
        if (_cursor.isNull(_cursorIndexOfEventPropertyRelation)) {
          _tmpEventPropertyRelation = null;
        } else {
          _tmpEventPropertyRelation = _cursor.getString(_cursorIndexOfEventPropertyRelation);
        }
        _item.setEventPropertyRelation(_tmpEventPropertyRelation);
        final String _tmpEventProperty;
        if (_cursor.isNull(_cursorIndexOfEventProperty)) {
          _tmpEventProperty = null;
        } else {
          _tmpEventProperty = _cursor.getString(_cursorIndexOfEventProperty);
        }
        _item.setEventProperty(_tmpEventProperty);
        final String _tmpEventPropertyValue;
        if (_cursor.isNull(_cursorIndexOfEventPropertyValue)) {
          _tmpEventPropertyValue = null;
        } else {
          _tmpEventPropertyValue = _cursor.getString(_cursorIndexOfEventPropertyValue);
        }
        _item.setEventPropertyValue(_tmpEventPropertyValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TableBannerTrackEvent> getBannerTrackEvent(final String eventId) {
    // Matches on eventId alone, so the list can hold several rows that differ in their other
    // columns. A null eventId matches nothing, by the same NULL equality rule.
    final String _sql = "SELECT * FROM elronex_tracked_events WHERE eventId = ? ";
    // One slot for the single eventId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
      final int _cursorIndexOfProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "property");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfFromValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fromValue");
      final int _cursorIndexOfToValue = CursorUtil.getColumnIndexOrThrow(_cursor, "toValue");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
      final int _cursorIndexOfUpdatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateTime");
      final int _cursorIndexOfEventPropertyRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPropertyRelation");
      final int _cursorIndexOfEventProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "eventProperty");
      final int _cursorIndexOfEventPropertyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPropertyValue");
      final List<TableBannerTrackEvent> _result = new ArrayList<TableBannerTrackEvent>(_cursor.getCount());
      // Same row mapping as the other reads; only the WHERE clause differs.
      while(_cursor.moveToNext()) {
        final TableBannerTrackEvent _item;
        _item = new TableBannerTrackEvent();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBannerId;
        if (_cursor.isNull(_cursorIndexOfBannerId)) {
          _tmpBannerId = null;
        } else {
          _tmpBannerId = _cursor.getString(_cursorIndexOfBannerId);
        }
        _item.setBannerId(_tmpBannerId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final String _tmpRelation;
        if (_cursor.isNull(_cursorIndexOfRelation)) {
          _tmpRelation = null;
        } else {
          _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        }
        _item.setRelation(_tmpRelation);
        final String _tmpProperty;
        if (_cursor.isNull(_cursorIndexOfProperty)) {
          _tmpProperty = null;
        } else {
          _tmpProperty = _cursor.getString(_cursorIndexOfProperty);
        }
        _item.setProperty(_tmpProperty);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmpFromValue;
        if (_cursor.isNull(_cursorIndexOfFromValue)) {
          _tmpFromValue = null;
        } else {
          _tmpFromValue = _cursor.getString(_cursorIndexOfFromValue);
        }
        _item.setFromValue(_tmpFromValue);
        final String _tmpToValue;
        if (_cursor.isNull(_cursorIndexOfToValue)) {
          _tmpToValue = null;
        } else {
          _tmpToValue = _cursor.getString(_cursorIndexOfToValue);
        }
        _item.setToValue(_tmpToValue);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpCreatedDateTime;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreatedDateTime = null;
        } else {
          _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        _item.setCreatedDateTime(_tmpCreatedDateTime);
        final String _tmpUpdatedDateTime;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateTime)) {
          _tmpUpdatedDateTime = null;
        } else {
          _tmpUpdatedDateTime = _cursor.getString(_cursorIndexOfUpdatedDateTime);
        }
        _item.setUpdatedDateTime(_tmpUpdatedDateTime);
        final String _tmpEventPropertyRelation;
        if (_cursor.isNull(_cursorIndexOfEventPropertyRelation)) {
          _tmpEventPropertyRelation = null;
        } else {
          _tmpEventPropertyRelation = _cursor.getString(_cursorIndexOfEventPropertyRelation);
        }
        _item.setEventPropertyRelation(_tmpEventPropertyRelation);
        final String _tmpEventProperty;
        if (_cursor.isNull(_cursorIndexOfEventProperty)) {
          _tmpEventProperty = null;
        } else {
          _tmpEventProperty = _cursor.getString(_cursorIndexOfEventProperty);
        }
        _item.setEventProperty(_tmpEventProperty);
        final String _tmpEventPropertyValue;
        if (_cursor.isNull(_cursorIndexOfEventPropertyValue)) {
          _tmpEventPropertyValue = null;
        } else {
          _tmpEventPropertyValue = _cursor.getString(_cursorIndexOfEventPropertyValue);
        }
        _item.setEventPropertyValue(_tmpEventPropertyValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TableBannerTrackEvent> getBannerTrackEvent(String bannerId, String eventId,
      String property, String value, String relation, String from, String to,
      String eventPropertyRelation, String eventProperty, String eventPropertyValue) {
    // Extends the seven-column match with the three event-property columns. All ten must equal
    // their arguments, and a null in any of them makes the query return nothing, because = never
    // matches NULL.
    final String _sql = "SELECT * FROM elronex_tracked_events WHERE bannerId = ? AND eventId = ? AND property = ? AND value = ? AND relation = ? AND fromValue = ? AND toValue = ? AND eventPropertyRelation = ? AND eventProperty = ? AND eventPropertyValue = ?";
    // Ten slots. Bindings 1 to 7 follow the shorter overload, and 8 to 10 take the three extra
    // parameters in declaration order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    if (bannerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bannerId);
    }
    _argIndex = 2;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    _argIndex = 3;
    if (property == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, property);
    }
    _argIndex = 4;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    _argIndex = 5;
    if (relation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, relation);
    }
    _argIndex = 6;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 7;
    if (to == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, to);
    }
    _argIndex = 8;
    if (eventPropertyRelation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventPropertyRelation);
    }
    _argIndex = 9;
    if (eventProperty == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventProperty);
    }
    _argIndex = 10;
    if (eventPropertyValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventPropertyValue);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
      final int _cursorIndexOfProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "property");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfFromValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fromValue");
      final int _cursorIndexOfToValue = CursorUtil.getColumnIndexOrThrow(_cursor, "toValue");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
      final int _cursorIndexOfUpdatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateTime");
      final int _cursorIndexOfEventPropertyRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPropertyRelation");
      final int _cursorIndexOfEventProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "eventProperty");
      final int _cursorIndexOfEventPropertyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPropertyValue");
      final List<TableBannerTrackEvent> _result = new ArrayList<TableBannerTrackEvent>(_cursor.getCount());
      // The per-row mapping is again identical; only the filter is wider.
      while(_cursor.moveToNext()) {
        final TableBannerTrackEvent _item;
        _item = new TableBannerTrackEvent();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBannerId;
        if (_cursor.isNull(_cursorIndexOfBannerId)) {
          _tmpBannerId = null;
        } else {
          _tmpBannerId = _cursor.getString(_cursorIndexOfBannerId);
        }
        _item.setBannerId(_tmpBannerId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final String _tmpRelation;
        if (_cursor.isNull(_cursorIndexOfRelation)) {
          _tmpRelation = null;
        } else {
          _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        }
        _item.setRelation(_tmpRelation);
        final String _tmpProperty;
        if (_cursor.isNull(_cursorIndexOfProperty)) {
          _tmpProperty = null;
        } else {
          _tmpProperty = _cursor.getString(_cursorIndexOfProperty);
        }
        _item.setProperty(_tmpProperty);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmpFromValue;
        if (_cursor.isNull(_cursorIndexOfFromValue)) {
          _tmpFromValue = null;
        } else {
          _tmpFromValue = _cursor.getString(_cursorIndexOfFromValue);
        }
        _item.setFromValue(_tmpFromValue);
        final String _tmpToValue;
        if (_cursor.isNull(_cursorIndexOfToValue)) {
          _tmpToValue = null;
        } else {
          _tmpToValue = _cursor.getString(_cursorIndexOfToValue);
        }
        _item.setToValue(_tmpToValue);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpCreatedDateTime;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreatedDateTime = null;
        } else {
          _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        _item.setCreatedDateTime(_tmpCreatedDateTime);
        final String _tmpUpdatedDateTime;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateTime)) {
          _tmpUpdatedDateTime = null;
        } else {
          _tmpUpdatedDateTime = _cursor.getString(_cursorIndexOfUpdatedDateTime);
        }
        _item.setUpdatedDateTime(_tmpUpdatedDateTime);
        final String _tmpEventPropertyRelation;
        if (_cursor.isNull(_cursorIndexOfEventPropertyRelation)) {
          _tmpEventPropertyRelation = null;
        } else {
          _tmpEventPropertyRelation = _cursor.getString(_cursorIndexOfEventPropertyRelation);
        }
        _item.setEventPropertyRelation(_tmpEventPropertyRelation);
        final String _tmpEventProperty;
        if (_cursor.isNull(_cursorIndexOfEventProperty)) {
          _tmpEventProperty = null;
        } else {
          _tmpEventProperty = _cursor.getString(_cursorIndexOfEventProperty);
        }
        _item.setEventProperty(_tmpEventProperty);
        final String _tmpEventPropertyValue;
        if (_cursor.isNull(_cursorIndexOfEventPropertyValue)) {
          _tmpEventPropertyValue = null;
        } else {
          _tmpEventPropertyValue = _cursor.getString(_cursorIndexOfEventPropertyValue);
        }
        _item.setEventPropertyValue(_tmpEventPropertyValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TableBannerTrackEvent> getBannerTrackEvent(final String eventId,
      final String eventProperty, final String eventPropertyValue) {
    // Selects by the same three columns that the four-argument increaseCount filters on, so it
    // returns exactly the rows that a matching increaseCount call would change.
    final String _sql = "SELECT * FROM elronex_tracked_events WHERE eventId = ? AND eventProperty = ? AND eventPropertyValue = ?";
    // Three slots, bound in the order eventId, eventProperty, eventPropertyValue.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    _argIndex = 2;
    if (eventProperty == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventProperty);
    }
    _argIndex = 3;
    if (eventPropertyValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventPropertyValue);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
      final int _cursorIndexOfProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "property");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfFromValue = CursorUtil.getColumnIndexOrThrow(_cursor, "fromValue");
      final int _cursorIndexOfToValue = CursorUtil.getColumnIndexOrThrow(_cursor, "toValue");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfCreatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateTime");
      final int _cursorIndexOfUpdatedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateTime");
      final int _cursorIndexOfEventPropertyRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPropertyRelation");
      final int _cursorIndexOfEventProperty = CursorUtil.getColumnIndexOrThrow(_cursor, "eventProperty");
      final int _cursorIndexOfEventPropertyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPropertyValue");
      final List<TableBannerTrackEvent> _result = new ArrayList<TableBannerTrackEvent>(_cursor.getCount());
      // Same row mapping as the other query methods.
      while(_cursor.moveToNext()) {
        final TableBannerTrackEvent _item;
        _item = new TableBannerTrackEvent();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBannerId;
        if (_cursor.isNull(_cursorIndexOfBannerId)) {
          _tmpBannerId = null;
        } else {
          _tmpBannerId = _cursor.getString(_cursorIndexOfBannerId);
        }
        _item.setBannerId(_tmpBannerId);
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _item.setEventId(_tmpEventId);
        final String _tmpRelation;
        if (_cursor.isNull(_cursorIndexOfRelation)) {
          _tmpRelation = null;
        } else {
          _tmpRelation = _cursor.getString(_cursorIndexOfRelation);
        }
        _item.setRelation(_tmpRelation);
        final String _tmpProperty;
        if (_cursor.isNull(_cursorIndexOfProperty)) {
          _tmpProperty = null;
        } else {
          _tmpProperty = _cursor.getString(_cursorIndexOfProperty);
        }
        _item.setProperty(_tmpProperty);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        _item.setValue(_tmpValue);
        final String _tmpFromValue;
        if (_cursor.isNull(_cursorIndexOfFromValue)) {
          _tmpFromValue = null;
        } else {
          _tmpFromValue = _cursor.getString(_cursorIndexOfFromValue);
        }
        _item.setFromValue(_tmpFromValue);
        final String _tmpToValue;
        if (_cursor.isNull(_cursorIndexOfToValue)) {
          _tmpToValue = null;
        } else {
          _tmpToValue = _cursor.getString(_cursorIndexOfToValue);
        }
        _item.setToValue(_tmpToValue);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpCreatedDateTime;
        if (_cursor.isNull(_cursorIndexOfCreatedDateTime)) {
          _tmpCreatedDateTime = null;
        } else {
          _tmpCreatedDateTime = _cursor.getString(_cursorIndexOfCreatedDateTime);
        }
        _item.setCreatedDateTime(_tmpCreatedDateTime);
        final String _tmpUpdatedDateTime;
        if (_cursor.isNull(_cursorIndexOfUpdatedDateTime)) {
          _tmpUpdatedDateTime = null;
        } else {
          _tmpUpdatedDateTime = _cursor.getString(_cursorIndexOfUpdatedDateTime);
        }
        _item.setUpdatedDateTime(_tmpUpdatedDateTime);
        final String _tmpEventPropertyRelation;
        if (_cursor.isNull(_cursorIndexOfEventPropertyRelation)) {
          _tmpEventPropertyRelation = null;
        } else {
          _tmpEventPropertyRelation = _cursor.getString(_cursorIndexOfEventPropertyRelation);
        }
        _item.setEventPropertyRelation(_tmpEventPropertyRelation);
        final String _tmpEventProperty;
        if (_cursor.isNull(_cursorIndexOfEventProperty)) {
          _tmpEventProperty = null;
        } else {
          _tmpEventProperty = _cursor.getString(_cursorIndexOfEventProperty);
        }
        _item.setEventProperty(_tmpEventProperty);
        final String _tmpEventPropertyValue;
        if (_cursor.isNull(_cursorIndexOfEventPropertyValue)) {
          _tmpEventPropertyValue = null;
        } else {
          _tmpEventPropertyValue = _cursor.getString(_cursorIndexOfEventPropertyValue);
        }
        _item.setEventPropertyValue(_tmpEventPropertyValue);
        _result.add(_item);
      }
      // Holds one entity per matching row, or is empty when nothing matched.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void increaseCount(String eventId, String updatedDateTime) {
    __db.assertNotSuspendingTransaction();
    // Values are bound onto the acquired shared statement, so acquire must come before any
    // binding.
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncreaseCount.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the timestamp, not the eventId, because the SQL names updatedDateTime
    // before its WHERE clause. For example, increaseCount("e1", "t2") binds 1 = "t2" and 2 = "e1",
    // and a row with eventId e1 and count 3 ends with count 4 and updatedDateTime t2.
    if (updatedDateTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updatedDateTime);
    }
    _argIndex = 2;
    if (eventId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventId);
    }
    __db.beginTransaction();
    try {
      // Changes every matching row at once. With no match it changes nothing and raises no error,
      // and the affected-row count is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so another call can take the cached statement.
      __preparedStmtOfIncreaseCount.release(_stmt);
    }
  }

  @Override
  public void increaseCount(String eventId, String updatedDateTime, String eventProperty,
      String eventPropertyValue) {
    __db.assertNotSuspendingTransaction();
    // Uses the separate four-placeholder statement. The two-placeholder statement has no slots for
    // arguments 3 and 4.
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncreaseCount_1.acquire();
    int _argIndex = 1;
    // Binding order is timestamp, eventId, eventProperty, eventPropertyValue. It follows the SQL
    // rather than the Java parameter list.
    if (updatedDateTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updatedDateTime);
    }
    _argIndex = 2;
    if (eventId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventId);
    }
    _argIndex = 3;
    // A null eventProperty or eventPropertyValue is bound as NULL, which the = test never matches.
    // Such a call updates no rows, including rows whose stored value is NULL.
    if (eventProperty == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventProperty);
    }
    _argIndex = 4;
    if (eventPropertyValue == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventPropertyValue);
    }
    __db.beginTransaction();
    try {
      // Only rows that match all three filter columns gain one. Rows with the same eventId but
      // another eventPropertyValue keep their count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the four-placeholder statement to its cache on every path, including after a
      // failed update.
      __preparedStmtOfIncreaseCount_1.release(_stmt);
    }
  }
}
