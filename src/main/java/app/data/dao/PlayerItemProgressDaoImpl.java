/*
 * Implements the progress DAO on a Room database, keeping one row per item in the
 * playeritemprogress table. The item type is stored as its constant name and booleans as 1 or 0.
 * Suspending writes and reads hand a Callable to Room's coroutine support, and both writes run in
 * an explicit transaction. The continue-listening query is exposed as a Flow that Room re-runs
 * when the table changes. Every callable opens a child Sentry span if a parent span is active,
 * marks it OK or INTERNAL_ERROR with the exception, and finishes it on both paths.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import download.PlayerItemProgressEntity;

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

import nl.obleria.npo.domain.model.PlayerItemType;

public final class PlayerItemProgressDaoImpl implements PlayerItemProgressDao {
    /**
     * Room database that all statements compile against and all transactions begin on.
     */
    private final RoomDatabase database;
    /**
     * Deletes the row whose id matches the given entity; only the id is bound, so the entity's
     * other fields don't affect which row goes.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Writes a whole entity row; with OR REPLACE, a row that conflicts with an existing key is
     * replaced instead of raising a constraint error.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Compiled UPDATE reused through acquire and release; parameter 1 is the visibility flag and
     * parameter 2 is the id.
     */
    private final SharedSQLiteStatement updateVisibilityStatement;
    /**
     * Shared statement with no WHERE clause, so executing it empties the table.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds each adapter and shared statement once per DAO so their compiled SQL can be reused
     * across calls.
     */
    public PlayerItemProgressDaoImpl(RoomDatabase _db) {
        this.database = _db;
        this.insertionAdapter = new EntityInsertionAdapter(_db) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Room hands the entity in untyped; the cast throws ClassCastException for
                // anything but a PlayerItemProgressEntity.
                bindEntity(statement, (PlayerItemProgressEntity) entity);
            }

            @Override
            protected String createQuery() {
                // The column list fixes placeholder indices 1 to 6, which bindEntity below must
                // follow exactly.
                return "INSERT OR REPLACE INTO `playeritemprogress` (`id`,`type`,`feedId`,`progressInSeconds`,`fullyPlayed`,`isVisibleInContinueListening`) VALUES (?,?,?,?,?,?)";
            }

            // Binds in SQL column order; for example, a progress of 90.5 seconds goes to index 4
            // as a double, and a fully played item puts 1 at index 5.
            protected void bindEntity(SupportSQLiteStatement statement, PlayerItemProgressEntity entity) {
                statement.bindString(1, entity.getId());
                // The type is saved as its constant name, so PODCAST_EPISODE is stored as the text
                // PODCAST_EPISODE and stringToEnum can read it back.
                statement.bindString(2, enumToString(entity.getType()));
                statement.bindString(3, entity.getFeedId());
                statement.bindDouble(4, entity.getProgressInSeconds());
                statement.bindLong(5, entity.getFullyPlayed() ? 1 : 0);
                // SQLite has no boolean storage class, so true becomes 1 and false 0; readers
                // treat any nonzero value as true.
                statement.bindLong(6, entity.isVisibleInContinueListening() ? 1 : 0);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(_db) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindEntity(statement, (PlayerItemProgressEntity) entity);
            }

            @Override
            protected String createQuery() {
                return "DELETE FROM `playeritemprogress` WHERE `id` = ?";
            }

            protected void bindEntity(SupportSQLiteStatement statement, PlayerItemProgressEntity entity) {
                // Only the id fills the single placeholder, so the delete matches on id alone.
                statement.bindString(1, entity.getId());
            }
        };
        this.updateVisibilityStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                // Placeholders run value first and id second; setVisibleInContinueListening binds
                // them in that order.
                return "UPDATE playeritemprogress SET isVisibleInContinueListening = ? WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(_db) {
            @Override
            public String createQuery() {
                return "DELETE FROM playeritemprogress";
            }
        };
    }

    /**
     * Maps each PlayerItemType to the text stored in the type column. A constant with no case
     * throws IllegalArgumentException, so a new enum value needs a case here and in stringToEnum.
     */
    private String enumToString(PlayerItemType type) {
        switch (type) {
            case PROGRAM_EPISODE:
                return "PROGRAM_EPISODE";
            case PROGRAM_FRAGMENT:
                return "PROGRAM_FRAGMENT";
            case PODCAST_EPISODE:
                return "PODCAST_EPISODE";
            case CLASSICAL_PLAYLIST_PERFORMANCE:
                return "CLASSICAL_PLAYLIST_PERFORMANCE";
            case CLASSICAL_CONCERT_PERFORMANCE:
                return "CLASSICAL_CONCERT_PERFORMANCE";
            case LIVE_AUDIO:
                return "LIVE_AUDIO";
            case LIVE_VIDEO:
                return "LIVE_VIDEO";
            case RADIO_NEWS:
                return "RADIO_NEWS";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
        }
    }

    /**
     * Inverse of enumToString, used when rows are read. Matching is exact and case-sensitive, so
     * stored text such as live_audio throws IllegalArgumentException and fails the whole read. A
     * null string makes the switch throw NullPointerException.
     */
    private PlayerItemType stringToEnum(String value) {
        switch (value) {
            case "CLASSICAL_CONCERT_PERFORMANCE":
                return PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE;
            case "CLASSICAL_PLAYLIST_PERFORMANCE":
                return PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE;
            case "LIVE_AUDIO":
                return PlayerItemType.LIVE_AUDIO;
            case "LIVE_VIDEO":
                return PlayerItemType.LIVE_VIDEO;
            case "PODCAST_EPISODE":
                return PlayerItemType.PODCAST_EPISODE;
            case "PROGRAM_EPISODE":
                return PlayerItemType.PROGRAM_EPISODE;
            case "PROGRAM_FRAGMENT":
                return PlayerItemType.PROGRAM_FRAGMENT;
            case "RADIO_NEWS":
                return PlayerItemType.RADIO_NEWS;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /**
     * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    /**
     * Sets the continue-listening flag for one id and returns Unit through the continuation. An id
     * with no row updates zero rows and raises no error.
     */
    @Override
    public Object setVisibleInContinueListening(final String id, final boolean visible, Continuation continuation) {
        // The true argument marks the work as a transaction, so Room runs the callable in its
        // transaction context away from the caller's thread.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The current Sentry span, or null when no trace is active; with a null parent no
                // child span exists and every span call below is skipped.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db", "nl.obleria.npo.data.database.PlayerItemProgressDao") : null;
                // Takes the shared compiled UPDATE and binds it before the transaction begins.
                SupportSQLiteStatement aquire = PlayerItemProgressDaoImpl.this.updateVisibilityStatement.acquire();
                // Index 1 is the new flag: visible true writes 1, false writes 0.
                aquire.bindLong(1, visible ? 1 : 0);
                aquire.bindString(2, id);
                // The explicit transaction lets endTransaction undo the update if
                // executeUpdateDelete throws.
                PlayerItemProgressDaoImpl.this.database.beginTransaction();
                Unit result;
                try {
                    aquire.executeUpdateDelete();
                    // Without this mark, endTransaction in the finally block rolls the update back
                    // instead of committing it.
                    PlayerItemProgressDaoImpl.this.database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    result = Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    // Rethrown after tagging the span, so the continuation resumes with the
                    // failure.
                    throw e;
                } finally {
                    // Runs on both success and failure; it commits or rolls back depending on
                    // whether setTransactionSuccessful was reached.
                    PlayerItemProgressDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
                // Hands the statement back so the next acquire can reuse the compiled UPDATE.
                PlayerItemProgressDaoImpl.this.updateVisibilityStatement.release(aquire);
                return result;
            }
        }, continuation);
    }

    /**
     * Reports whether a row with this id exists and is flagged visible; an unknown id gives false.
     */
    @Override
    public Object isVisibleById(String id, Continuation continuation) {
        // The query is acquired and bound before the callable runs. It counts matches, so a row
        // whose flag is 0 yields a count of 0 and therefore false.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM playeritemprogress WHERE id = ? AND isVisibleInContinueListening = 1", 1);
        sql.bindString(1, id);
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal __cancellationSignal = DBUtil.createCancellationSignal();
        // false means this single read needs no transaction.
        return CoroutinesRoom.execute(this.database, false, __cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db", "nl.obleria.npo.data.database.PlayerItemProgressDao") : null;
                Cursor _cursor = DBUtil.query(PlayerItemProgressDaoImpl.this.database, sql, false, null);
                Boolean result;
                try {
                    try {
                        // COUNT(*) without GROUP BY returns exactly one row, so moveToFirst
                        // normally succeeds; the else branch still falls back to false.
                        if (_cursor.moveToFirst()) {
                            // Any count above zero is true; two matching rows still give true.
                            result = Boolean.valueOf(_cursor.getInt(0) != 0);
                        } else {
                            result = Boolean.FALSE;
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    // Cleans up on any failure: it closes the cursor, finishes the span with its
                    // error status already set, returns the query to Room's pool, and rethrows.
                    _cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    sql.release();
                    throw t;
                }
                // The success path repeats the same cleanup but finishes the span with OK.
                _cursor.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                // Returns the RoomSQLiteQuery to Room's pool; it must not be touched after this.
                sql.release();
                return result;
            }
        }, continuation);
    }

    /**
     * Writes or replaces one progress row inside a transaction and returns Unit.
     */
    @Override
    public Object insert(final PlayerItemProgressEntity entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db", "nl.obleria.npo.data.database.PlayerItemProgressDao") : null;
                PlayerItemProgressDaoImpl.this.database.beginTransaction();
                try {
                    // Binds through bindEntity above. A type without a case in enumToString throws
                    // here, setTransactionSuccessful is skipped, and endTransaction rolls back.
                    PlayerItemProgressDaoImpl.this.insertionAdapter.insert(entity);
                    PlayerItemProgressDaoImpl.this.database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    // Returning from inside try still runs the finally block, so the transaction
                    // ends and the span finishes before the value leaves.
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(e);
                    }
                    throw e;
                } finally {
                    PlayerItemProgressDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Looks up one row by id and returns it as an entity, or null when no row matches.
     */
    @Override
    public Object getById(String id, Continuation continuation) {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM playeritemprogress WHERE id = ?", 1);
        sql.bindString(1, id);
        final CancellationSignal __cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, __cancellationSignal, new Callable<PlayerItemProgressEntity>() {
            @Override
            public PlayerItemProgressEntity call() {
                ISpan parentSpan = Sentry.getSpan();
                // Stays null unless the cursor has a first row.
                PlayerItemProgressEntity result = null;
                ISpan span = parentSpan != null ? parentSpan.startChild("db", "nl.obleria.npo.data.database.PlayerItemProgressDao") : null;
                Cursor _cursor = DBUtil.query(PlayerItemProgressDaoImpl.this.database, sql, false, null);
                try {
                    try {
                        // Column indices are resolved by name, so the column order of SELECT *
                        // doesn't matter; a missing column throws IllegalArgumentException.
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
                        int _cursorIndexOfProgressInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "progressInSeconds");
                        int _cursorIndexOfFullyPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "fullyPlayed");
                        int _cursorIndexOfIsVisibleInContinueListening = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleInContinueListening");
                        // Only the first row is read; any further rows are ignored.
                        if (_cursor.moveToFirst()) {
                            // Booleans are read back as int != 0 and the type text goes through
                            // stringToEnum, mirroring how bindEntity wrote them.
                            result = new PlayerItemProgressEntity(_cursor.getString(_cursorIndexOfId), stringToEnum(_cursor.getString(_cursorIndexOfType)), _cursor.getString(_cursorIndexOfFeedId), _cursor.getDouble(_cursorIndexOfProgressInSeconds), _cursor.getInt(_cursorIndexOfFullyPlayed) != 0, _cursor.getInt(_cursorIndexOfIsVisibleInContinueListening) != 0);
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    _cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    sql.release();
                    throw t;
                }
                _cursor.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                sql.release();
                return result;
            }
        }, continuation);
    }

    /**
     * Returns a Flow of at most 15 rows that are not fully played and are marked visible. Room
     * re-runs the query whenever playeritemprogress changes. No ORDER BY is given, so the row
     * order is whatever SQLite returns.
     */
    @Override
    public Flow observeContinueListening() {
        // Acquired once for the Flow's lifetime and reused on every re-run, so it is released in
        // finalize rather than after each call.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM playeritemprogress WHERE fullyPlayed = 0 AND isVisibleInContinueListening = 1 LIMIT 15", 0);
        // The table-name array tells Room which table changes trigger a new emission; false means
        // no transaction wraps each read.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"playeritemprogress"}, new Callable<List<PlayerItemProgressEntity>>() {
            @Override
            protected void finalize() {
                // Frees the pooled query only when the callable is garbage-collected, because
                // every emission reuses it.
                sql.release();
            }

            @Override
            public List<PlayerItemProgressEntity> call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = parentSpan != null ? parentSpan.startChild("db", "nl.obleria.npo.data.database.PlayerItemProgressDao") : null;
                Cursor _cursor = DBUtil.query(PlayerItemProgressDaoImpl.this.database, sql, false, null);
                List<PlayerItemProgressEntity> _result;
                try {
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
                        int _cursorIndexOfProgressInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "progressInSeconds");
                        int _cursorIndexOfFullyPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "fullyPlayed");
                        int _cursorIndexOfIsVisibleInContinueListening = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleInContinueListening");
                        // Sized from the cursor's row count, which the LIMIT caps at 15; an empty
                        // result yields an empty list, not null.
                        _result = new ArrayList<>(_cursor.getCount());
                        // The cursor starts before the first row, so moveToNext visits each row
                        // once.
                        while (_cursor.moveToNext()) {
                            PlayerItemProgressEntity item = new PlayerItemProgressEntity(_cursor.getString(_cursorIndexOfId), stringToEnum(_cursor.getString(_cursorIndexOfType)), _cursor.getString(_cursorIndexOfFeedId), _cursor.getDouble(_cursorIndexOfProgressInSeconds), _cursor.getInt(_cursorIndexOfFullyPlayed) != 0, _cursor.getInt(_cursorIndexOfIsVisibleInContinueListening) != 0);
                            _result.add(item);
                        }
                    } catch (Exception e) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    // Unlike the suspend reads, this failure path keeps sql, because later
                    // emissions still need it.
                    _cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    throw t;
                }
                _cursor.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                return _result;
            }
        });
    }
}
