package nl.telmelia.tag.sdk.govolteplugin.internal.queue;

import a4.g_2;
import a4.h_2;

import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.room.n_2;
import androidx.room.u_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NpoTagDatabase_Impl extends NpoTagDatabase {
    /**
     * volatile makes the unsynchronized read in eventDao see a fully constructed DAO.
     */
    private volatile EventDao _eventDao;

    @Override
    protected n_2 createInvalidationTracker() {
        // Only the event table is tracked for invalidation; there are no shadow or view tables.
        return new n_2(this, new HashMap(0), new HashMap(0), "event");
    }

    @Override
    protected h_2 createOpenHelper(f_2 configuration) {
        return configuration.c.a(h_2.b_2.a(configuration.a).d(configuration.b).c(new u_2(configuration, new u_2.b_2(1) {
            @Override
            public void createAllTables(g_2 db) {
                db.A("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
                db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This row stores the identity hash, which must equal the first hash passed to the
                // open helper below, or the stored schema counts as different.
                db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1f99442d2024bef637246d7e2bfcbb4')");
            }

            @Override
            public void dropAllTables(g_2 db) {
                // The table is dropped before the callbacks are notified.
                db.A("DROP TABLE IF EXISTS `event`");
                if (NpoTagDatabase_Impl.this.mCallbacks != null) {
                    int size = NpoTagDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) NpoTagDatabase_Impl.this.mCallbacks.get(i)).b(db);
                    }
                }
            }

            @Override
            protected void onCreate(g_2 db) {
                if (NpoTagDatabase_Impl.this.mCallbacks != null) {
                    int size = NpoTagDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) NpoTagDatabase_Impl.this.mCallbacks.get(i)).a(db);
                    }
                }
            }

            @Override
            public void onOpen(g_2 db) {
                // mDatabase is set before the invalidation tracker starts and the callbacks run,
                // so both see the open database.
                NpoTagDatabase_Impl.this.mDatabase = db;
                NpoTagDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (NpoTagDatabase_Impl.this.mCallbacks != null) {
                    int size = NpoTagDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.b_2) NpoTagDatabase_Impl.this.mCallbacks.get(i)).c(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(g_2 db) {
                y3.b_2.b(db);
            }

            @Override
            public void onPostMigrate(g_2 db) {
            }

            @Override
            protected u_2.c_2 onValidateSchema(g_2 db) {
                // The expected columns must match the CREATE TABLE above. Any mismatch fails
                // validation, and the message lists the expected and found schemas.
                HashMap hashMap = new HashMap(3);
                hashMap.put("id", new y3.d_2.a_2("id", "INTEGER", true, 1, (String) null, 1));
                hashMap.put("data", new y3.d_2.a_2("data", "TEXT", true, 0, (String) null, 1));
                hashMap.put("timestamp", new y3.d_2.a_2("timestamp", "INTEGER", true, 0, (String) null, 1));
                y3.d_2 expected = new y3.d_2("event", hashMap, new HashSet(0), new HashSet(0));
                y3.d_2 found = y3.d_2.a(db, "event");
                if (expected.equals(found)) {
                    return new u_2.c_2(true, (String) null);
                }
                return new u_2.c_2(false, "event(nl.telmelia.tag.sdk.govolteplugin.internal.queue.EventData).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "a1f99442d2024bef637246d7e2bfcbb4", "53816de3d024a0571bcbc2af51d1b1b3")).b());
    }

    @Override
    public List<x3.b_2> getAutoMigrations(Map<Class<? extends x3.a_2>, x3.a_2> map) {
        // There are no auto-migrations, so the specs set below is empty too.
        return Arrays.asList(new x3.b_2[0]);
    }

    @Override
    public Set<Class<? extends x3.a_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public void clearAllTables() {
        // Rows are deleted inside a transaction. The WAL checkpoint runs in finally even if the
        // delete throws, and VACUUM runs only when T0() returns false.
        super.assertNotMainThread();
        g_2 writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.A("DELETE FROM `event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            writableDatabase.s0("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.T0()) {
                writableDatabase.A("VACUUM");
            }
        }
    }

    @Override
    public EventDao eventDao() {
        EventDao eventDao;
        // Double-checked locking. The fast path skips the lock once the DAO exists, and the lock
        // ensures only one EventDao_Impl is ever created per database.
        if (this._eventDao != null) {
            return this._eventDao;
        }
        synchronized (this) {
            if (this._eventDao == null) {
                this._eventDao = new EventDao_Impl(this);
            }
            eventDao = this._eventDao;
        }
        return eventDao;
    }
}
