package nl.telmelia.tag.sdk.govolteplugin.internal.queue;

import a4.k_2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.i_2;
import androidx.room.v_2;

import io.sentry.SpanStatus;
import io.sentry.s0_2;
import io.sentry.w2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import nf.s_2;

import rf.a_2;

import y3.b_2;

/**
 * Room DAO for the event queue. Each operation opens a child span only when a parent span is
 * active, and skips all span calls otherwise.
 */
public final class EventDao_Impl implements EventDao {
    private final RoomDatabase __db;
    private final i_2<EventData> __insertionAdapterOfEventData;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public EventDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfEventData = new i_2<EventData>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next
                // autoincrement id. A non-zero id is inserted as given, and under OR ABORT a
                // duplicate id makes the insert fail.
                return "INSERT OR ABORT INTO `event` (`id`,`data`,`timestamp`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(k_2 statement, EventData data) {
                statement.d0(1, data.getId());
                // Null data is bound as SQL NULL. The table declares data NOT NULL, so such a row
                // is rejected.
                if (data.getData() == null) {
                    statement.N0(2);
                } else {
                    statement.B(2, data.getData());
                }
                statement.d0(3, data.getTimestamp());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM event WHERE id = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(EventData eventData, a_2<? super s_2> continuation) {
        return CoroutinesRoom.c(this.__db, true, new Callable<s_2>() {
            @Override
            public s_2 call() throws Exception {
                s0_2 span;
                s0_2 parentSpan = w2_2.o();
                if (parentSpan != null) {
                    span = parentSpan.w("db", "nl.telmelia.tag.sdk.govolteplugin.internal.queue.EventDao");
                } else {
                    span = null;
                }
                // The transaction is marked successful only after insert returns, so a throwing
                // insert is rolled back. endTransaction runs in finally on every path.
                EventDao_Impl.this.__db.beginTransaction();
                try {
                    EventDao_Impl.this.__insertionAdapterOfEventData.insert(eventData);
                    EventDao_Impl.this.__db.setTransactionSuccessful();
                    if (span != null) {
                        span.a(SpanStatus.OK);
                    }
                    return s_2.a;
                } catch (Exception e) {
                    if (span != null) {
                        span.a(SpanStatus.INTERNAL_ERROR);
                        span.g(e);
                    }
                    throw e;
                } finally {
                    EventDao_Impl.this.__db.endTransaction();
                    if (span != null) {
                        span.m();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public void delete(int id) {
        s0_2 span;
        s0_2 parentSpan = w2_2.o();
        if (parentSpan != null) {
            span = parentSpan.w("db", "nl.telmelia.tag.sdk.govolteplugin.internal.queue.EventDao");
        } else {
            span = null;
        }
        // This must not run inside a suspending transaction. The shared statement is released in
        // finally so later deletes can reacquire it.
        this.__db.assertNotSuspendingTransaction();
        k_2 acquire = this.__preparedStmtOfDelete.acquire();
        acquire.d0(1, id);
        this.__db.beginTransaction();
        try {
            // Deleting an id that does not exist changes no rows and does not throw.
            acquire.H();
            this.__db.setTransactionSuccessful();
            if (span != null) {
                span.a(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (span != null) {
                span.a(SpanStatus.INTERNAL_ERROR);
                span.g(e);
            }
            throw e;
        } finally {
            this.__db.endTransaction();
            if (span != null) {
                span.m();
            }
            this.__preparedStmtOfDelete.release(acquire);
        }
    }

    @Override
    public qi.a_2 observeEvents() {
        // Events come oldest first by timestamp; the query takes no parameters.
        final v_2 _statement = v_2.o("SELECT * FROM event ORDER BY timestamp ASC", 0);
        // The query re-runs whenever the event table changes. The statement is released only when
        // this callable is finalized.
        return CoroutinesRoom.a(this.__db, false, new String[]{"event"}, new Callable<List<EventData>>() {
            @Override
            protected void finalize() {
                _statement.v();
            }

            @Override
            public List<EventData> call() throws Exception {
                s0_2 span;
                s0_2 parentSpan = w2_2.o();
                if (parentSpan != null) {
                    span = parentSpan.w("db", "nl.telmelia.tag.sdk.govolteplugin.internal.queue.EventDao");
                } else {
                    span = null;
                }
                Cursor c = b_2.c(EventDao_Impl.this.__db, _statement, false, null);
                ArrayList arrayList;
                try {
                    try {
                        int idIndex = y3.a_2.e(c, "id");
                        int dataIndex = y3.a_2.e(c, "data");
                        int timestampIndex = y3.a_2.e(c, "timestamp");
                        // The cursor's row count presizes the list, and an empty table yields an
                        // empty list.
                        arrayList = new ArrayList(c.getCount());
                        while (c.moveToNext()) {
                            arrayList.add(new EventData(c.getInt(idIndex), c.isNull(dataIndex) ? null : c.getString(dataIndex), c.getLong(timestampIndex)));
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.a(SpanStatus.INTERNAL_ERROR);
                            span.g(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    c.close();
                    if (span != null) {
                        span.m();
                    }
                    throw e;
                }
                c.close();
                if (span != null) {
                    span.h(SpanStatus.OK);
                }
                return arrayList;
            }
        });
    }
}
