/*
 * Implements the event queue's data access on Room. insert adds a row in a suspending transaction,
 * and delete removes one row by id on the calling thread. observeEvents exposes all rows, oldest
 * timestamp first, as a Flow that Room re-queries when the event table changes. Each operation
 * opens a Sentry child span under the current span when one exists, and marks it OK, or
 * INTERNAL_ERROR with the exception, before finishing it. The insertion adapter and the delete
 * statement are built once per DAO and reused across calls.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.queue;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class EventDao_Impl implements EventDao {
    /**
     * Database that runs transactions and queries, and whose table invalidation feeds
     * observeEvents.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<EventData> __insertionAdapterOfEventData;
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public EventDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfEventData = new EntityInsertionAdapter<EventData>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an EventData with id 0 gets an
                // autoincremented key; OR ABORT makes a conflicting id fail the statement with an
                // exception.
                return "INSERT OR ABORT INTO `event` (`id`,`data`,`timestamp`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventData data) {
                // Bind positions 1 to 3 must follow the column order in the query: id, data,
                // timestamp.
                statement.bindLong(1, data.getId());
                if (data.getData() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, data.getData());
                }
                statement.bindLong(3, data.getTimestamp());
            }
        };
        // One compiled DELETE shared between calls; every acquire must be matched by a release, as
        // delete does in its finally block.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM event WHERE id = ?";
            }
        };
    }

    /**
     * No type converters are needed, because every column maps to a plain int, long or string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(EventData eventData, Continuation<? super Unit> continuation) {
        // true marks the work as transactional, so Room runs the callable on its transaction
        // executor while the caller suspends until it completes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                // Tracing is optional: without an active Sentry span, every span step below is
                // skipped.
                if (parentSpan != null) {
                    span = parentSpan.startChild("db", "nl.telmelia.tag.sdk.govolteplugin.internal.queue.EventDao");
                } else {
                    span = null;
                }
                EventDao_Impl.this.__db.beginTransaction();
                try {
                    EventDao_Impl.this.__insertionAdapterOfEventData.insert(eventData);
                    // Marks the insert for commit; if insert throws, this step is skipped and
                    // endTransaction rolls the row back.
                    EventDao_Impl.this.__db.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    // Rethrown after the span records it, so the suspending caller still receives
                    // the failure.
                    throw e;
                } finally {
                    EventDao_Impl.this.__db.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public void delete(int id) {
        ISpan span;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db", "nl.telmelia.tag.sdk.govolteplugin.internal.queue.EventDao");
        } else {
            span = null;
        }
        // Room check that rejects this blocking call while a suspending Room transaction is
        // active.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDelete.acquire();
        // An id with no matching row deletes nothing and raises no error.
        acquire.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } catch (Exception e) {
            if (span != null) {
                span.setStatus(SpanStatus.INTERNAL_ERROR);
                span.setThrowable(e);
            }
            throw e;
        } finally {
            this.__db.endTransaction();
            if (span != null) {
                span.finish();
            }
            // Released last, after the transaction ends, so a later call can acquire the compiled
            // statement again.
            this.__preparedStmtOfDelete.release(acquire);
        }
    }

    @Override
    public Flow<List<EventData>> observeEvents() {
        // The query has zero bind arguments; it is kept for the whole life of the Flow and
        // released in finalize, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event ORDER BY timestamp ASC", 0);
        // false means no transaction; the table array tells Room to run call again and emit a
        // fresh list after each change to event.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"event"}, new Callable<List<EventData>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<EventData> call() throws Exception {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db", "nl.telmelia.tag.sdk.govolteplugin.internal.queue.EventDao");
                } else {
                    span = null;
                }
                // Each emission queries the table afresh; call runs once at collection and once
                // per invalidation.
                Cursor c = DBUtil.query(EventDao_Impl.this.__db, _statement, false, null);
                ArrayList arrayList;
                try {
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(c, "id");
                        int dataIndex = CursorUtil.getColumnIndexOrThrow(c, "data");
                        int timestampIndex = CursorUtil.getColumnIndexOrThrow(c, "timestamp");
                        // Sized to the cursor's row count; an empty table yields an empty list,
                        // not null.
                        arrayList = new ArrayList(c.getCount());
                        while (c.moveToNext()) {
                            // A NULL data column becomes a null string; id is read as an int and
                            // timestamp as a long.
                            arrayList.add(new EventData(c.getInt(idIndex), c.isNull(dataIndex) ? null : c.getString(dataIndex), c.getLong(timestampIndex)));
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    c.close();
                    if (span != null) {
                        span.finish();
                    }
                    throw e;
                }
                // Success path: the cursor is closed, the span finishes with OK, and the list is
                // returned.
                c.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                return arrayList;
            }
        });
    }
}
