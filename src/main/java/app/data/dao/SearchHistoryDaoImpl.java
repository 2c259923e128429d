/*
 * Implements the search-history DAO over the Room table searchedQuery, which holds one text
 * column, query. Insert, single delete and delete-all each hand a Callable to Room's coroutine
 * support. That Callable runs in an explicit transaction that commits only after
 * setTransactionSuccessful. observeAll returns a Flow that Room re-queries whenever the table
 * changes. Every callable opens a child Sentry span when a parent span is active, tags it OK or
 * INTERNAL_ERROR with the exception, and finishes it on both paths.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import download.SearchHistoryEntity;

import io.sentry.ISpan;
import io.sentry.SpanStatus;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    /**
     * Writes one query row. With OR REPLACE a conflicting row is replaced, so storing the same
     * query twice raises no constraint error.
     */
    private final EntityInsertionAdapter insertionAdapterOfSearchedQueryEntity;
    private final RoomDatabase database;
    /**
     * Reusable statement with no WHERE clause; executing it empties searchedQuery.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Deletes by exact match on the query text; only the query string is bound.
     */
    private final EntityDeletionOrUpdateAdapter __deleteAdapterOfSearchHistoryEntity;

    /**
     * Builds the adapters and the shared statement once, so every call reuses the same compiled
     * SQL.
     */
    public SearchHistoryDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapterOfSearchedQueryEntity = new EntityInsertionAdapter(__db) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // The cast throws ClassCastException for anything but a SearchHistoryEntity.
                bindEntity(statement, (SearchHistoryEntity) entity);
            }

            @Override
            protected String createQuery() {
                // Single placeholder, filled at index 1 by bindEntity.
                return "INSERT OR REPLACE INTO `searchedQuery` (`query`) VALUES (?)";
            }

            protected void bindEntity(SupportSQLiteStatement statement, SearchHistoryEntity entity) {
                statement.bindString(1, entity.getQuery());
            }
        };
        this.__deleteAdapterOfSearchHistoryEntity = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (SearchHistoryEntity) entity);
            }

            @Override
            protected String createQuery() {
                return "DELETE FROM `searchedQuery` WHERE `query` = ?";
            }

            protected void bindEntity(SupportSQLiteStatement statement, SearchHistoryEntity entity) {
                statement.bindString(1, entity.getQuery());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM searchedQuery";
            }
        };
    }

    /**
     * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    /**
     * Stores one query in a write transaction and returns Unit through the continuation.
     */
    @Override
    public Object insert(final SearchHistoryEntity item, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Null when no trace is active, in which case no child span is made and every span
                // call is skipped.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db", "nl.obleria.npo.data.database.SearchHistoryDao") : null;
                // The explicit transaction makes the insert roll back if the adapter throws.
                SearchHistoryDaoImpl.this.database.beginTransaction();
                try {
                    SearchHistoryDaoImpl.this.insertionAdapterOfSearchedQueryEntity.insert(item);
                    // Without this mark, endTransaction in the finally block rolls the insert
                    // back.
                    SearchHistoryDaoImpl.this.database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    // The finally block still runs after this return, ending the transaction and
                    // the span.
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    SearchHistoryDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Clears all history in one transaction; on an empty table it deletes nothing and still
     * returns Unit.
     */
    @Override
    public Object deleteAll(Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db", "nl.obleria.npo.data.database.SearchHistoryDao") : null;
                // Taken from the shared statement before the transaction and handed back after it
                // ends.
                SupportSQLiteStatement _stmt = SearchHistoryDaoImpl.this.deleteAllStatement.acquire();
                SearchHistoryDaoImpl.this.database.beginTransaction();
                Unit result;
                try {
                    // The count of removed rows it returns isn't used.
                    _stmt.executeUpdateDelete();
                    SearchHistoryDaoImpl.this.database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    result = Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    // Commits if setTransactionSuccessful ran, otherwise rolls back; it runs on
                    // both paths.
                    SearchHistoryDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
                // Returning the statement lets the next deleteAll reuse the compiled DELETE.
                SearchHistoryDaoImpl.this.deleteAllStatement.release(_stmt);
                return result;
            }
        }, continuation);
    }

    /**
     * Removes the row whose query text equals the item's; no match removes nothing and raises no
     * error.
     */
    @Override
    public Object delete(final SearchHistoryEntity item, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db", "nl.obleria.npo.data.database.SearchHistoryDao") : null;
                SearchHistoryDaoImpl.this.database.beginTransaction();
                try {
                    // handle binds the query through bindEntity and runs the DELETE; the
                    // affected-row count it returns is dropped.
                    SearchHistoryDaoImpl.this.__deleteAdapterOfSearchHistoryEntity.handle(item);
                    SearchHistoryDaoImpl.this.database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    SearchHistoryDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Flow of every stored query; Room emits a fresh list each time searchedQuery is written. No
     * ORDER BY is given, so the list order is whatever SQLite returns.
     */
    @Override
    public Flow observeAll() {
        // One pooled query serves all emissions and is released only in finalize.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM searchedQuery", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"searchedQuery"}, new Callable<List<SearchHistoryEntity>>() {
            @Override
            public List<SearchHistoryEntity> call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db", "nl.obleria.npo.data.database.SearchHistoryDao") : null;
                Cursor _cursor = DBUtil.query(SearchHistoryDaoImpl.this.database, sql, false, null);
                List<SearchHistoryEntity> _result;
                try {
                    try {
                        // Resolved by name; it throws IllegalArgumentException if the column is
                        // absent.
                        int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
                        // An empty table gives an empty list rather than null.
                        _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            _result.add(new SearchHistoryEntity(_cursor.getString(_cursorIndexOfQuery)));
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    // On failure it closes the cursor, finishes the span with its error status,
                    // and rethrows, keeping sql for later emissions.
                    _cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    throw t;
                }
                _cursor.close();
                if (span != null) {
                    // Reached only on success, so the span closes as OK.
                    span.finish(SpanStatus.OK);
                }
                return _result;
            }

            @Override
            protected void finalize() {
                // Frees the shared query once the callable is garbage-collected and no emission
                // can need it again.
                sql.release();
            }
        });
    }
}
