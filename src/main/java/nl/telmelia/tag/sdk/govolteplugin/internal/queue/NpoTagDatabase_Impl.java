/*
 * Defines the Room database that holds the single event table. It creates the schema at version 1
 * and, on open, checks that the stored table has the expected columns. It forwards create, open
 * and destructive-migration events to the registered callbacks, and hands out one lazily built
 * EventDao_Impl. Changes to the event table are reported through the invalidation tracker, which
 * is what lets EventDao_Impl's Flow query again.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.queue;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NpoTagDatabase_Impl extends NpoTagDatabase {
    /**
     * volatile, so that a DAO built under the lock in eventDao is seen fully constructed by
     * threads that read it without locking.
     */
    private volatile EventDao _eventDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only the event table; the two empty maps mean there are no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "event");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1, with the identity hash written below and a second hash that
        // RoomOpenHelper also accepts; on open, RoomOpenHelper compares these with the stored hash
        // to detect a schema mismatch.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // AUTOINCREMENT keeps ids from being reused after deletes; data and timestamp are
                // NOT NULL, which matches the validation below.
                db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash that later opens check against; OR REPLACE overwrites
                // any earlier value.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1f99442d2024bef637246d7e2bfcbb4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Destructive path: the table is dropped and each registered callback is told in
                // list order; a null callback list skips the notification.
                db.execSQL("DROP TABLE IF EXISTS `event`");
                if (NpoTagDatabase_Impl.this.mCallbacks != null) {
                    int size = NpoTagDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NpoTagDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (NpoTagDatabase_Impl.this.mCallbacks != null) {
                    int size = NpoTagDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NpoTagDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The opened handle is stored and the invalidation tracker is initialized before
                // the callbacks run, so the callbacks see a ready database.
                NpoTagDatabase_Impl.this.mDatabase = db;
                NpoTagDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (NpoTagDatabase_Impl.this.mCallbacks != null) {
                    int size = NpoTagDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NpoTagDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape: id is the first primary-key column (position 1), data and
                // timestamp are outside the key, all three columns are NOT NULL, and there are no
                // foreign keys or indices.
                HashMap hashMap = new HashMap(3);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                hashMap.put("data", new TableInfo.Column("data", "TEXT", true, 0, (String) null, 1));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, (String) null, 1));
                TableInfo expected = new TableInfo("event", hashMap, new HashSet(0), new HashSet(0));
                TableInfo found = TableInfo.read(db, "event");
                // Any difference, such as a missing column or a changed type, gives an invalid
                // result whose message prints both table descriptions.
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                return new RoomOpenHelper.ValidationResult(false, "event(nl.telmelia.tag.sdk.govolteplugin.internal.queue.EventData).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "a1f99442d2024bef637246d7e2bfcbb4", "53816de3d024a0571bcbc2af51d1b1b3")).build());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps EventDao to its converter list, which is empty.
        HashMap hashMap = new HashMap();
        hashMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public void clearAllTables() {
        // Rows are deleted inside a transaction. The WAL checkpoint runs in finally even if the
        // delete throws, and VACUUM runs only when inTransaction() returns false.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file first, so that
            // VACUUM can rebuild and shrink it.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public EventDao eventDao() {
        EventDao eventDao;
        // Fast path: once the DAO exists, it is returned without locking.
        if (this._eventDao != null) {
            return this._eventDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two racing threads still create only one
            // EventDao_Impl.
            if (this._eventDao == null) {
                this._eventDao = new EventDao_Impl(this);
            }
            eventDao = this._eventDao;
        }
        return eventDao;
    }
}
