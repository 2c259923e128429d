/*
 * Backs the app's Room database with four tables: it creates, drops and validates their schema
 * through a RoomOpenHelper delegate, tracks them for invalidation, and hands out one lazily built
 * DAO per table. Room calls createOpenHelper and createInvalidationTracker when the database is
 * built. The delegate's callbacks then run as the file is created, opened or migrated, and onOpen
 * stores the open database before forwarding to any registered callbacks. Each DAO getter builds
 * its DAO once, passing this database, and later calls return that same object. clearAllTables
 * empties every table in one transaction and then reclaims file space.
 */
package nl.obleria.npo.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.dao.ChartItemDao;
import app.data.dao.PlayerItemProgressDao;
import app.data.dao.PlayerItemProgressDaoImpl;
import app.data.dao.SearchHistoryDao;
import app.data.dao.SearchHistoryDaoImpl;
import app.data.dao.SubscribedChartItemDao;

/**
 * Room's generated implementation of AppDatabase, written out by hand in the form of
 * NpoTagDatabase_Impl. The tables follow the SQL of the four DAO implementations.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is set at most once, by its getter. Being volatile lets that
     * getter's unlocked first read see a DAO that another thread has already published.
     */
    private volatile PlayerItemProgressDao _playerItemProgressDao;
    private volatile OfflinePlayerItemDao _offlinePlayerItemDao;
    private volatile SearchHistoryDao _searchHistoryDao;
    private volatile ChartItemDao _chartItemDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. The four names are the tables
        // whose changes observers can watch, and they match the tables created in createAllTables.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "playeritemprogress", "OfflineItemMetadata", "searchedQuery", "ChartItem");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 1, and the same hash is passed as both identity
        // and legacy hash. RoomOpenHelper compares it with the hash stored in room_master_table to
        // decide whether the file on disk matches this schema.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The column types and NOT NULL flags here must agree with the TableInfo columns
                // in onValidateSchema, or validation of a freshly created file fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `playeritemprogress` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `feedId` TEXT NOT NULL, `progressInSeconds` REAL NOT NULL, `fullyPlayed` INTEGER NOT NULL, `isVisibleInContinueListening` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineItemMetadata` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `feedId` TEXT NOT NULL, `mid` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `albumArt` BLOB, `duration` INTEGER NOT NULL, `audioStreamUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, `coreBroadcasters` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `searchedQuery` (`query` TEXT NOT NULL, PRIMARY KEY(`query`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChartItem` (`position` INTEGER, `trackId` TEXT NOT NULL, `title` TEXT, `artist` TEXT, `lastPosition` INTEGER, `showPreviousPositions` INTEGER NOT NULL, `broadcastTime` TEXT, `track` TEXT, `chartIsLive` INTEGER NOT NULL, `subscribed` INTEGER NOT NULL, `isLive` INTEGER NOT NULL, PRIMARY KEY(`trackId`))");
                // room_master_table holds the schema hash written on the next line, so a later
                // open can tell whether the stored schema is this one.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ff5a11424c0fafd9e3e0336dca6b161')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs on a destructive migration. Registered callbacks hear of it only after all
                // four tables are gone.
                db.execSQL("DROP TABLE IF EXISTS `playeritemprogress`");
                db.execSQL("DROP TABLE IF EXISTS `OfflineItemMetadata`");
                db.execSQL("DROP TABLE IF EXISTS `searchedQuery`");
                db.execSQL("DROP TABLE IF EXISTS `ChartItem`");
                // mCallbacks may be null when no callback was registered, so each loop over it is
                // guarded.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : AppDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs when the database file is first created, after createAllTables. It adds
                // nothing of its own and only forwards to the callbacks.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : AppDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker is initialised and before
                // callbacks run, so both see the open database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : AppDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before migration SQL runs. None of the four tables
                // here is an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing is rebuilt after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Checks the four tables in a fixed order and returns the first mismatch. If all
                // four match, the last valid result is returned.
                RoomOpenHelper.ValidationResult result;
                HashMap<String, TableInfo.Column> columns0 = new HashMap(6);
                // The TableInfo.Column arguments are: name, SQL type, not-null, primary-key
                // position (1 for the key column, 0 otherwise), default value, and where the
                // definition came from. So 'id' is the single-column primary key, matching PRIMARY
                // KEY(`id`).
                columns0.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
                columns0.put("type", new TableInfo.Column("type", "TEXT", true, 0, (String) null, 1));
                columns0.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 0, (String) null, 1));
                columns0.put("progressInSeconds", new TableInfo.Column("progressInSeconds", "REAL", true, 0, (String) null, 1));
                columns0.put("fullyPlayed", new TableInfo.Column("fullyPlayed", "INTEGER", true, 0, (String) null, 1));
                columns0.put("isVisibleInContinueListening", new TableInfo.Column("isVisibleInContinueListening", "INTEGER", true, 0, (String) null, 1));
                // The two empty sets mean the table is expected to have no foreign keys and no
                // indices. The entity name only labels the error message.
                result = validate(db, new TableInfo("playeritemprogress", columns0, new HashSet(0), new HashSet(0)), "download.PlayerItemProgressEntity");
                if (!result.isValid) {
                    return result;
                }
                HashMap<String, TableInfo.Column> columns1 = new HashMap(11);
                columns1.put("id", new TableInfo.Column("id", "TEXT", true, 1, (String) null, 1));
                columns1.put("type", new TableInfo.Column("type", "TEXT", true, 0, (String) null, 1));
                columns1.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 0, (String) null, 1));
                columns1.put("mid", new TableInfo.Column("mid", "TEXT", true, 0, (String) null, 1));
                columns1.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String) null, 1));
                columns1.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, (String) null, 1));
                // albumArt and coreBroadcasters are the only nullable columns of this table,
                // matching their missing NOT NULL in createAllTables.
                columns1.put("albumArt", new TableInfo.Column("albumArt", "BLOB", false, 0, (String) null, 1));
                columns1.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, (String) null, 1));
                columns1.put("audioStreamUrl", new TableInfo.Column("audioStreamUrl", "TEXT", true, 0, (String) null, 1));
                columns1.put("position", new TableInfo.Column("position", "INTEGER", true, 0, (String) null, 1));
                columns1.put("coreBroadcasters", new TableInfo.Column("coreBroadcasters", "TEXT", false, 0, (String) null, 1));
                result = validate(db, new TableInfo("OfflineItemMetadata", columns1, new HashSet(0), new HashSet(0)), "download.OfflineItemMetadataEntity");
                if (!result.isValid) {
                    return result;
                }
                HashMap<String, TableInfo.Column> columns2 = new HashMap(1);
                // query is both the only column and the primary key, so the table holds at most
                // one row per distinct search text.
                columns2.put("query", new TableInfo.Column("query", "TEXT", true, 1, (String) null, 1));
                result = validate(db, new TableInfo("searchedQuery", columns2, new HashSet(0), new HashSet(0)), "download.SearchHistoryEntity");
                if (!result.isValid) {
                    return result;
                }
                HashMap<String, TableInfo.Column> columns3 = new HashMap(11);
                // position is nullable here while trackId is the key. In this table title, artist,
                // lastPosition, broadcastTime and track are nullable as well; the other five
                // columns are not.
                columns3.put("position", new TableInfo.Column("position", "INTEGER", false, 0, (String) null, 1));
                columns3.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 1, (String) null, 1));
                columns3.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String) null, 1));
                columns3.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, (String) null, 1));
                columns3.put("lastPosition", new TableInfo.Column("lastPosition", "INTEGER", false, 0, (String) null, 1));
                columns3.put("showPreviousPositions", new TableInfo.Column("showPreviousPositions", "INTEGER", true, 0, (String) null, 1));
                columns3.put("broadcastTime", new TableInfo.Column("broadcastTime", "TEXT", false, 0, (String) null, 1));
                columns3.put("track", new TableInfo.Column("track", "TEXT", false, 0, (String) null, 1));
                columns3.put("chartIsLive", new TableInfo.Column("chartIsLive", "INTEGER", true, 0, (String) null, 1));
                columns3.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0, (String) null, 1));
                columns3.put("isLive", new TableInfo.Column("isLive", "INTEGER", true, 0, (String) null, 1));
                result = validate(db, new TableInfo("ChartItem", columns3, new HashSet(0), new HashSet(0)), "nl.obleria.npo.data.entity.ChartItemEntity");
                if (!result.isValid) {
                    return result;
                }
                // Reached only when all four tables matched, so result is valid here.
                return result;
            }
        }, "6ff5a11424c0fafd9e3e0336dca6b161", "6ff5a11424c0fafd9e3e0336dca6b161")).build());
    }

    /**
     * Compares one expected table with the one on disk; a mismatch names both schemas.
     */
    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, TableInfo expected, String entity) {
        // Reads the structure of the table named in expected as it exists in db. The equality
        // check then compares it with the expected columns, foreign keys and indices.
        TableInfo found = TableInfo.read(db, expected.name);
        if (expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(true, (String) null);
        }
        // The message gives the table, then the entity in parentheses, then both descriptions. For
        // example, it starts with 'searchedQuery(download.SearchHistoryEntity).' followed by the
        // Expected and Found blocks.
        return new RoomOpenHelper.ValidationResult(false, expected.name + "(" + entity + ").\n Expected:\n" + expected + "\n Found:\n" + found);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so Room receives an empty list and needs no specs for
        // them.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO is listed with an empty list, meaning none of them needs a type converter
        // supplied when the database is built.
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap();
        hashMap.put(PlayerItemProgressDao.class, Collections.emptyList());
        hashMap.put(OfflinePlayerItemDao.class, Collections.emptyList());
        hashMap.put(SearchHistoryDao.class, Collections.emptyList());
        hashMap.put(ChartItemDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public void clearAllTables() {
        // Clearing runs blocking SQL, so the thread is checked before anything is touched.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, leaving every
            // table as it was.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `playeritemprogress`");
            writableDatabase.execSQL("DELETE FROM `OfflineItemMetadata`");
            writableDatabase.execSQL("DELETE FROM `searchedQuery`");
            writableDatabase.execSQL("DELETE FROM `ChartItem`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block always ends the transaction. It then forces a full WAL checkpoint
            // so the deletes reach the main database file, closing the returned cursor at once.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped while one is still
            // open on this connection. That happens, for example, when clearAllTables is called
            // from within an outer transaction.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PlayerItemProgressDao getPlaylistDao() {
        // Double-checked lazy creation. The fast path returns an existing DAO without locking, and
        // under the lock the field is checked again, so two threads racing here still create only
        // one PlayerItemProgressDaoImpl.
        if (this._playerItemProgressDao != null) {
            return this._playerItemProgressDao;
        }
        synchronized (this) {
            if (this._playerItemProgressDao == null) {
                this._playerItemProgressDao = new PlayerItemProgressDaoImpl(this);
            }
            return this._playerItemProgressDao;
        }
    }

    @Override
    public OfflinePlayerItemDao getOfflinePlayerItemDao() {
        // Same double-checked pattern as getPlaylistDao: the DAO is built once, with this
        // database, and reused afterwards.
        if (this._offlinePlayerItemDao != null) {
            return this._offlinePlayerItemDao;
        }
        synchronized (this) {
            if (this._offlinePlayerItemDao == null) {
                this._offlinePlayerItemDao = new OfflinePlayerItemDaoImpl(this);
            }
            return this._offlinePlayerItemDao;
        }
    }

    @Override
    public SearchHistoryDao getSubscriptionDao() {
        // Same double-checked pattern: one SearchHistoryDaoImpl is built on first use and returned
        // on every later call.
        if (this._searchHistoryDao != null) {
            return this._searchHistoryDao;
        }
        synchronized (this) {
            if (this._searchHistoryDao == null) {
                this._searchHistoryDao = new SearchHistoryDaoImpl(this);
            }
            return this._searchHistoryDao;
        }
    }

    @Override
    public ChartItemDao getDownloadDao() {
        // Same double-checked pattern: the first caller builds the DAO under the lock, and later
        // callers take the fast path.
        if (this._chartItemDao != null) {
            return this._chartItemDao;
        }
        synchronized (this) {
            if (this._chartItemDao == null) {
                this._chartItemDao = new SubscribedChartItemDao(this);
            }
            return this._chartItemDao;
        }
    }
}
