/*
 * Provides a Room database with two tables, bookmarks and read_articles, which share one schema of
 * eight columns keyed by id. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * drops, opens and validates the tables by looping over TABLES, so both are always handled alike.
 * On open, the helper checks the stored identity hash against IDENTITY_HASH and LEGACY_HASH. The
 * two DAOs are created lazily on first request, and clearAllTables empties both tables in one
 * transaction.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import bookmarks.BookmarkDaoImpl;
import bookmarks.BookmarksDao;
import bookmarks.ReadArticleDatabaseHolder;
import bookmarks.ReadArticlesDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The implementation of {@link BookmarksDatabase} (what Room's compiler makes of it), found by Room by its name. */
public final class BookmarksDatabase_Impl extends BookmarksDatabase {
    private volatile BookmarksDao bookmarksDao;
    private volatile ReadArticlesDao readArticlesDao;

    /**
     * The names here must match the tables in the SQL and in onValidateSchema's entity choice; the
     * invalidation tracker also watches exactly these tables.
     */
    private static final String[] TABLES = {"bookmarks", "read_articles"};

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // 4 is the schema version, which the SQLite open helper compares with the version stored
        // in the file to decide whether to create, upgrade or downgrade.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    // The same statement runs for each table, so both get identical columns, with
                    // byline, kicker, image and tracking nullable; IF NOT EXISTS makes a repeated
                    // call harmless.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (`id` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, `reference` TEXT NOT NULL, `byline` TEXT, `headline` TEXT NOT NULL, `kicker` TEXT, `image` TEXT, `tracking` TEXT, PRIMARY KEY(`id`))");
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that later opens compare against the code's
                // schema, and OR REPLACE keeps that row single.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        // Callbacks hear of the destructive migration only after both tables are
                        // gone.
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set up before the callbacks run, so
                // an onOpen callback can already work through this database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
                    // In each Column, the third argument is notNull and the fourth is the position
                    // in the primary key, where 0 means not part of it; only id has 1.
                    columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put("reference", new TableInfo.Column("reference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put("byline", new TableInfo.Column("byline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put("headline", new TableInfo.Column("headline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put("kicker", new TableInfo.Column("kicker", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    columns.put("tracking", new TableInfo.Column("tracking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    TableInfo expected = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                    TableInfo existing = TableInfo.read(db, table);
                    // Validation stops at the first table that differs; the message names the
                    // table, the entity class chosen by table name, and the expected and found
                    // schemas.
                    if (!expected.equals(existing)) {
                        return new RoomOpenHelper.ValidationResult(false, table + "(" + (table.equals("bookmarks") ? "news.persistence.DbBookmark" : "news.persistence.DbReadArticle")
                                + ").\n Expected:\n" + expected + "\n Found:\n" + existing);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, LEGACY_HASH);
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    private static final String IDENTITY_HASH = "b3f0f3d9e1c5a9a4f2d1c6e7a8b9c0d1";
    private static final String LEGACY_HASH = "5d2a6b1c3e4f5a6b7c8d9e0f1a2b3c4d";

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so only the tables in
        // TABLES are tracked.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTables, viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the database was built to allow main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so either both tables are emptied or, on
            // failure, neither is.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the changes into the main
            // file. VACUUM, which SQLite refuses inside a transaction, then shrinks the file, but
            // only when no outer transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public BookmarksDao bookmarkDao() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // second check under the lock makes racing threads share one BookmarkDaoImpl.
        if (bookmarksDao != null) {
            return bookmarksDao;
        }
        synchronized (this) {
            if (bookmarksDao == null) {
                bookmarksDao = new BookmarkDaoImpl(this);
            }
            return bookmarksDao;
        }
    }

    @Override
    public ReadArticlesDao articleDao() {
        // Uses the same pattern as bookmarkDao, giving one ReadArticleDatabaseHolder per database.
        if (readArticlesDao != null) {
            return readArticlesDao;
        }
        synchronized (this) {
            if (readArticlesDao == null) {
                readArticlesDao = new ReadArticleDatabaseHolder(this);
            }
            return readArticlesDao;
        }
    }
}
