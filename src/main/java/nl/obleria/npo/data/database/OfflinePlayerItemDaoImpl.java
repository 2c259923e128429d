/*
 * Stores and reads offline player item metadata in the Room table OfflineItemMetadata, and wraps
 * each database call in a Sentry child span with operation "db". Writes go through
 * CoroutinesRoom.execute with an explicit begin/mark-successful/end transaction, or through
 * withTransaction for moveItems. One-shot reads run outside a transaction with a cancellation
 * signal, and observeItems returns a Flow that re-runs its query when the table changes. The item
 * type is stored as its enum constant name, and the broadcaster list is stored as one text column
 * through ModelConverter.
 */
package nl.obleria.npo.data.database;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.data.ModelConverter;

import download.OfflineItemMetadataEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import nl.obleria.npo.domain.model.Broadcaster;
import nl.obleria.npo.domain.model.PlayerItemType;

import androidx.room.util.DBUtil;

public final class OfflinePlayerItemDaoImpl implements OfflinePlayerItemDao {
  /**
   * Room database that every statement, cursor, transaction and Flow in this class is bound to.
   */
  private final RoomDatabase database;

  /**
   * Builds and binds the upsert used by insertItem; the adapter owns its compiled statement and
   * reuses it across inserts.
   */
  private final EntityInsertionAdapter<OfflineItemMetadataEntity> insertionAdapter;

  /**
   * Shared compiled DELETE-by-id statement; each use must be paired as acquire() then
   * release(stmt) so the next caller can reuse it.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * Shared compiled position UPDATE, reused across calls through the same acquire/release pairing
   * as deleteStatement.
   */
  private final SharedSQLiteStatement updatePositionStatement;

  public OfflinePlayerItemDaoImpl(final RoomDatabase database) {
    this.database = database;
    // The placeholder order in the query below must match the bind indexes 1 to 11 in bind();
    // INSERT OR REPLACE means a second insert with an existing id overwrites that row instead of
    // failing.
    this.insertionAdapter = new EntityInsertionAdapter<OfflineItemMetadataEntity>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `OfflineItemMetadata` (`id`,`type`,`feedId`,`mid`,`title`,`subtitle`,`albumArt`,`duration`,`audioStreamUrl`,`position`,`coreBroadcasters`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final OfflineItemMetadataEntity entity) {
        // Bind indexes are 1-based and follow the column list exactly, so adding a column means
        // shifting every later index.
        statement.bindString(1, entity.getId());
        // Stores the enum as its constant name, so PODCAST_EPISODE is written as the text
        // "PODCAST_EPISODE" and read back by stringToType.
        statement.bindString(2, OfflinePlayerItemDaoImpl.this.typeToString(entity.getType()));
        statement.bindString(3, entity.getFeedId());
        statement.bindString(4, entity.getMid());
        statement.bindString(5, entity.getTitle());
        statement.bindString(6, entity.getSubtitle());
        // Album art is optional: a null byte array becomes SQL NULL rather than an empty blob, and
        // the readers map NULL back to null.
        if (entity.getAlbumArt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, entity.getAlbumArt());
        }
        statement.bindLong(8, entity.getDuration());
        statement.bindString(9, entity.getAudioStreamUrl());
        statement.bindLong(10, entity.getPosition());
        // The broadcaster list collapses into a single string column; a null result from the
        // joiner is stored as SQL NULL, which the readers pass back into splitBroadcasters.
        final String _tmp = ModelConverter.INSTANCE.joinBroadcasterNames(entity.getCoreBroadcasters());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineItemMetadata WHERE id = ?";
        return _query;
      }
    };
    this.updatePositionStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OfflineItemMetadata SET position = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Upserts one item on Room's transaction path; the true flag asks CoroutinesRoom to treat the
   * callable as a write that runs in a transaction.
   */
  @Override
  public Object insertItem(final OfflineItemMetadataEntity item,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Starts a child of whatever span is active on this thread; when none is active, no span
        // is created, and every later span call is skipped by its null check.
        final ISpan _sentry$tracer = Sentry.getSpan();
        ISpan _sentry$span = null;
        if (_sentry$tracer != null) {
          _sentry$span = _sentry$tracer.startChild("db", "nl.obleria.npo.data.database.OfflinePlayerItemDao");
        }
        // The explicit transaction means a failure inside insert leaves the table unchanged,
        // because endTransaction rolls back unless setTransactionSuccessful was reached.
        database.beginTransaction();
        try {
          insertionAdapter.insert(item);
          database.setTransactionSuccessful();
          if (_sentry$span != null) {
            _sentry$span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (final Exception _e) {
          if (_sentry$span != null) {
            _sentry$span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry$span.setThrowable(_e);
          }
          throw _e;
        } finally {
          // Runs on success and failure alike, so the transaction is always closed before the span
          // is finished.
          database.endTransaction();
          if (_sentry$span != null) {
            _sentry$span.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Looks up one item by id and resumes with it, or with null when no row matches.
   */
  @Override
  public Object getItemById(final String id,
      final kotlin.coroutines.Continuation<? super OfflineItemMetadataEntity> $completion) {
    // The second argument is the placeholder count, 1 here, and the pooled query must be released
    // once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OfflineItemMetadata WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The signal lets Room abort the running SQLite query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<OfflineItemMetadataEntity>() {
      @Override
      public OfflineItemMetadataEntity call() throws Exception {
        final ISpan _sentry$tracer = Sentry.getSpan();
        ISpan _sentry$span = null;
        if (_sentry$tracer != null) {
          _sentry$span = _sentry$tracer.startChild("db", "nl.obleria.npo.data.database.OfflinePlayerItemDao");
        }
        // The final false leaves the cursor uncopied, so it must be closed on every path below.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        final OfflineItemMetadataEntity _result;
        // The inner catch tags the span only for Exceptions; the outer catch handles any
        // Throwable, so cleanup also runs for Errors, which leave the span status unset.
        try {
          try {
            // Column indexes are resolved by name once, and each lookup throws if the column is
            // missing from the result.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFeedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
            final int _cursorIndexOfMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubtitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfAlbumArt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "albumArt");
            final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfAudioStreamUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audioStreamUrl");
            final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCoreBroadcasters = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coreBroadcasters");
            // Only the first matching row is mapped; an empty cursor yields null instead of an
            // exception.
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final PlayerItemType _tmpType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfType);
              // Converts the stored type name back to the enum; an unrecognised name makes
              // stringToType throw, and the outer catch then closes the cursor and releases the
              // statement.
              _tmpType = stringToType(_tmp);
              final String _tmpFeedId;
              _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId);
              final String _tmpMid;
              _tmpMid = _cursor.getString(_cursorIndexOfMid);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpSubtitle;
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
              final byte[] _tmpAlbumArt;
              // A NULL albumArt column is checked first so the entity gets null rather than
              // whatever getBlob returns for NULL.
              if (_cursor.isNull(_cursorIndexOfAlbumArt)) {
                _tmpAlbumArt = null;
              } else {
                _tmpAlbumArt = _cursor.getBlob(_cursorIndexOfAlbumArt);
              }
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              final String _tmpAudioStreamUrl;
              _tmpAudioStreamUrl = _cursor.getString(_cursorIndexOfAudioStreamUrl);
              final int _tmpPosition;
              // Position is read as an int, while duration is read as a long above, so positions
              // beyond int range would not survive this read.
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCoreBroadcasters)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCoreBroadcasters);
              }
              final List<Broadcaster> _tmpCoreBroadcasters;
              // splitBroadcasters receives null when the column is NULL, mirroring the null
              // binding done on insert.
              _tmpCoreBroadcasters = ModelConverter.INSTANCE.splitBroadcasters(_tmp_1);
              _result = new OfflineItemMetadataEntity(_tmpId,_tmpType,_tmpFeedId,_tmpMid,_tmpTitle,_tmpSubtitle,_tmpAlbumArt,_tmpDuration,_tmpAudioStreamUrl,_tmpPosition,_tmpCoreBroadcasters);
            } else {
              _result = null;
            }
          } catch (final Exception _e) {
            if (_sentry$span != null) {
              _sentry$span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry$span.setThrowable(_e);
            }
            throw _e;
          }
        } catch (final Throwable _t) {
          // Error path: closes the cursor, ends the span with the status already set, returns the
          // query to its pool, then rethrows.
          _cursor.close();
          if (_sentry$span != null) {
            _sentry$span.finish();
          }
          _statement.release();
          throw _t;
        }
        // Success path cleanup follows the same order as the error path, but finishes the span
        // explicitly with OK.
        _cursor.close();
        if (_sentry$span != null) {
          _sentry$span.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  @Override
  public kotlinx.coroutines.flow.Flow<List<OfflineItemMetadataEntity>> observeItems() {
    // No placeholders, so the count is 0; sorting by position descending emits positions 0, 2 and
    // 5 as 5, 2, 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OfflineItemMetadata ORDER BY position DESC", 0);
    // The table-name array subscribes the Flow to invalidations of OfflineItemMetadata, so any
    // committed write to it re-runs call() and emits a fresh list.
    return CoroutinesRoom.createFlow(database, false, new String[] {"OfflineItemMetadata"}, new Callable<List<OfflineItemMetadataEntity>>() {
      @Override
      public List<OfflineItemMetadataEntity> call() throws Exception {
        final ISpan _sentry$tracer = Sentry.getSpan();
        ISpan _sentry$span = null;
        if (_sentry$tracer != null) {
          _sentry$span = _sentry$tracer.startChild("db", "nl.obleria.npo.data.database.OfflinePlayerItemDao");
        }
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        final List<OfflineItemMetadataEntity> _result;
        try {
          try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFeedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
            final int _cursorIndexOfMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubtitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfAlbumArt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "albumArt");
            final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfAudioStreamUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "audioStreamUrl");
            final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCoreBroadcasters = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coreBroadcasters");
            // The cursor's row count presizes the list; an empty table produces an empty list,
            // never null.
            _result = new ArrayList<OfflineItemMetadataEntity>(_cursor.getCount());
            // Each row maps field by field exactly as in getItemById, and the whole list is
            // rebuilt on every emission.
            while(_cursor.moveToNext()) {
              final OfflineItemMetadataEntity _item;
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final PlayerItemType _tmpType;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfType);
              _tmpType = stringToType(_tmp);
              final String _tmpFeedId;
              _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId);
              final String _tmpMid;
              _tmpMid = _cursor.getString(_cursorIndexOfMid);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpSubtitle;
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
              final byte[] _tmpAlbumArt;
              if (_cursor.isNull(_cursorIndexOfAlbumArt)) {
                _tmpAlbumArt = null;
              } else {
                _tmpAlbumArt = _cursor.getBlob(_cursorIndexOfAlbumArt);
              }
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              final String _tmpAudioStreamUrl;
              _tmpAudioStreamUrl = _cursor.getString(_cursorIndexOfAudioStreamUrl);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfCoreBroadcasters)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfCoreBroadcasters);
              }
              final List<Broadcaster> _tmpCoreBroadcasters;
              // A NULL broadcasters column again passes null to splitBroadcasters for each row.
              _tmpCoreBroadcasters = ModelConverter.INSTANCE.splitBroadcasters(_tmp_1);
              _item = new OfflineItemMetadataEntity(_tmpId,_tmpType,_tmpFeedId,_tmpMid,_tmpTitle,_tmpSubtitle,_tmpAlbumArt,_tmpDuration,_tmpAudioStreamUrl,_tmpPosition,_tmpCoreBroadcasters);
              _result.add(_item);
            }
          } catch (final Exception _e) {
            if (_sentry$span != null) {
              _sentry$span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry$span.setThrowable(_e);
            }
            throw _e;
          }
        } catch (final Throwable _t) {
          // On failure the cursor is closed and the span finished, but the query is kept, because
          // later emissions of the Flow still reuse it.
          _cursor.close();
          if (_sentry$span != null) {
            _sentry$span.finish();
          }
          throw _t;
        }
        _cursor.close();
        // One span covers one execution of the query, so a long-lived Flow produces one span per
        // emission.
        if (_sentry$span != null) {
          _sentry$span.finish(SpanStatus.OK);
        }
        return _result;
      }

      // The pooled query is shared by every re-run of call(), so it is released only when the
      // callable is finalized and can no longer run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes a new position for one id; an id with no row updates nothing, and executeUpdateDelete's
   * affected-row count is not returned.
   */
  @Override
  public Object updatePosition(final String id, final int position,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry$tracer = Sentry.getSpan();
        ISpan _sentry$span = null;
        if (_sentry$tracer != null) {
          _sentry$span = _sentry$tracer.startChild("db", "nl.obleria.npo.data.database.OfflinePlayerItemDao");
        }
        // Acquiring the shared statement and binding values happens before the transaction starts;
        // it is handed back only after the transaction and span are closed.
        final SupportSQLiteStatement _stmt = updatePositionStatement.acquire();
        int _argIndex = 1;
        // Index 1 is the SET value and index 2 is the WHERE id, matching "SET position = ? WHERE
        // id = ?"; updatePosition("a", 3) gives row "a" position 3.
        _stmt.bindLong(_argIndex, position);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
        // Same rollback rule as insertItem: without setTransactionSuccessful, endTransaction
        // discards the update.
        database.beginTransaction();
        final Unit _result;
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          if (_sentry$span != null) {
            _sentry$span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (final Exception _e) {
          if (_sentry$span != null) {
            _sentry$span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry$span.setThrowable(_e);
          }
          throw _e;
        } finally {
          database.endTransaction();
          if (_sentry$span != null) {
            _sentry$span.finish();
          }
        }
        updatePositionStatement.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  /**
   * Resumes with a String read by the SELECT below: the matching id when a row exists, otherwise
   * null.
   */
  @Override
  public Object deleteItemById(final String id, final kotlin.coroutines.Continuation<? super String> $completion) {
    // Reads only the id column for the given id, with one placeholder bound to the id argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM OfflineItemMetadata WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this as a plain read, outside a transaction, with cancellation support.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final ISpan _sentry$tracer = Sentry.getSpan();
        ISpan _sentry$span = null;
        if (_sentry$tracer != null) {
          _sentry$span = _sentry$tracer.startChild("db", "nl.obleria.npo.data.database.OfflinePlayerItemDao");
        }
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        final String _result;
        try {
          try {
            // Column 0 is the only selected column; no row and a NULL value both produce null.
            if (_cursor.moveToFirst()) {
              final String _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(0);
              }
              _result = _tmp;
            } else {
              _result = null;
            }
          } catch (final Exception _e) {
            if (_sentry$span != null) {
              _sentry$span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry$span.setThrowable(_e);
            }
            throw _e;
          }
        } catch (final Throwable _t) {
          _cursor.close();
          if (_sentry$span != null) {
            _sentry$span.finish();
          }
          _statement.release();
          throw _t;
        }
        _cursor.close();
        if (_sentry$span != null) {
          _sentry$span.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  /**
   * Resumes with the Integer read by the query below: the largest stored position, or null.
   */
  @Override
  public Object deleteAll(final kotlin.coroutines.Continuation<? super Integer> $completion) {
    // MAX over an empty table yields one row whose value is NULL, so the isNull check below turns
    // that case into null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(position) FROM OfflineItemMetadata", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan _sentry$tracer = Sentry.getSpan();
        ISpan _sentry$span = null;
        if (_sentry$tracer != null) {
          _sentry$span = _sentry$tracer.startChild("db", "nl.obleria.npo.data.database.OfflinePlayerItemDao");
        }
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        final Integer _result;
        try {
          try {
            // The cursor always has one row for an aggregate, so the else branch guards only
            // against an unexpected empty cursor.
            if (_cursor.moveToFirst()) {
              final Integer _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(0);
              }
              _result = _tmp;
            } else {
              _result = null;
            }
          } catch (final Exception _e) {
            if (_sentry$span != null) {
              _sentry$span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry$span.setThrowable(_e);
            }
            throw _e;
          }
        } catch (final Throwable _t) {
          _cursor.close();
          if (_sentry$span != null) {
            _sentry$span.finish();
          }
          _statement.release();
          throw _t;
        }
        _cursor.close();
        if (_sentry$span != null) {
          _sentry$span.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  /**
   * withTransaction commits only if the default body completes normally; an exception rolls back
   * every change that body made.
   */
  @Override
  public Object moveItems(final List<kotlin.Pair<String, Integer>> items,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    // Runs the interface's default implementation inside a database transaction.
    return RoomDatabaseKt.withTransaction(database, (continuation) -> OfflinePlayerItemDao.DefaultImpls.moveItems(this,items,(kotlin.coroutines.Continuation) continuation), $completion);
  }

  /**
   * Removes the row with this id; deleting an absent id changes nothing and is not treated as an
   * error.
   */
  @Override
  public Object deleteItem(final String id, final kotlin.coroutines.Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry$tracer = Sentry.getSpan();
        ISpan _sentry$span = null;
        if (_sentry$tracer != null) {
          _sentry$span = _sentry$tracer.startChild("db", "nl.obleria.npo.data.database.OfflinePlayerItemDao");
        }
        // Index 1 is the only placeholder, the id in "WHERE id = ?".
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        final int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        database.beginTransaction();
        final Unit _result;
        try {
          // The affected-row count is ignored, so callers cannot tell whether a row existed.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          if (_sentry$span != null) {
            _sentry$span.setStatus(SpanStatus.OK);
          }
          _result = Unit.INSTANCE;
        } catch (final Exception _e) {
          if (_sentry$span != null) {
            _sentry$span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry$span.setThrowable(_e);
          }
          throw _e;
        } finally {
          database.endTransaction();
          if (_sentry$span != null) {
            _sentry$span.finish();
          }
        }
        // Returning the statement lets the next deleteItem reuse the compiled DELETE; it runs only
        // once the transaction and span are closed.
        deleteStatement.release(_stmt);
        return _result;
      }
    }, $completion);
  }

  /**
   * Maps each enum constant to the exact text stored in the type column; a null value throws
   * NullPointerException from the switch itself, before reaching default.
   */
  private String typeToString(final PlayerItemType value) {
    switch (value) {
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
      // Reached only by an enum constant added without a matching case here, so such a value
      // cannot be written.
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
      }
    }
  }

  /**
   * Inverse of typeToString: "LIVE_VIDEO" becomes PlayerItemType.LIVE_VIDEO, and the match is
   * exact and case-sensitive, so "live_video" throws.
   */
  private PlayerItemType stringToType(final String str) {
    // Switching on a null string throws NullPointerException before any case is tried, so a NULL
    // type column fails here too.
    switch (str) {
      case "PROGRAM_EPISODE":
        return PlayerItemType.PROGRAM_EPISODE;
      case "PROGRAM_FRAGMENT":
        return PlayerItemType.PROGRAM_FRAGMENT;
      case "PODCAST_EPISODE":
        return PlayerItemType.PODCAST_EPISODE;
      case "CLASSICAL_PLAYLIST_PERFORMANCE":
        return PlayerItemType.CLASSICAL_PLAYLIST_PERFORMANCE;
      case "CLASSICAL_CONCERT_PERFORMANCE":
        return PlayerItemType.CLASSICAL_CONCERT_PERFORMANCE;
      case "LIVE_AUDIO":
        return PlayerItemType.LIVE_AUDIO;
      case "LIVE_VIDEO":
        return PlayerItemType.LIVE_VIDEO;
      case "RADIO_NEWS":
        return PlayerItemType.RADIO_NEWS;
      // Any stored text outside the eight known names makes the whole read fail with this
      // exception.
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
      }
    }
  }

  /**
   * The empty list tells Room this DAO needs no converter instances from the database; conversions
   * here go through typeToString, stringToType and the ModelConverter singleton instead.
   */
  public static List<?> getRequiredTypes() {
    return Collections.emptyList();
  }
}
